/*
 * Shows one BaseImage as a square, rounded thumbnail in a RecyclerView cell and reports taps. The
 * side length is computed once per holder, setViewData sizes the card and loads the image at that
 * size, and the click listener hands the bound item and position to onItemClick.
 */
package com.yc.module_base.view.userinfo.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.tools.r8.outline2
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.R
import com.yc.module_base.model.BaseImage
import kotlinx.android.synthetic.main.module_base_item_user_picture.view.*

class UserPictureVH(parent: ViewGroup, private val onItemClick: (BaseImage, Int) -> Unit) :
  AlphaBaseViewHolder<BaseImage>(parent.inflate(R.layout.module_base_item_user_picture)) {

  // Computed once from deviceWidth and reused for both width and height, so every cell is square.
  private val imageWidth = outline2(40, deviceWidth, 3)

  init {
    // item and itemPosition are read at click time, so the callback gets the current binding.
    itemView.setOnClickListener {
      onItemClick(item, itemPosition)
    }
  }

  override fun setViewData(
    context: Context, item: BaseImage?,
    position: Int, viewType: Int, recyclerView: RecyclerView?,
    mutableAdapter: MutableAdapter, map: HashMap<String, Any>,
    observableList: ObservableAdapterList<Any>
  ) {
    super.setViewData(
      context, item, position, viewType,
      recyclerView, mutableAdapter, map, observableList
    )
    // A null item leaves the size and image from the previous binding in place.
    item?.let {
      itemView.apply {
        cardView.widthAndHeight(imageWidth, imageWidth)
        ivImg.loadImage(it.imagePath, radius = 8, width = imageWidth, height = imageWidth)
      }
    }
  }
}
