package com.yc.module_base.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.widget.image.GlideEngine
import com.yc.module_base.model.BaseImage

/**
 * 照片墙：三列图片，最后一格为添加（打开相册，结果以 PictureConfig.CHOOSE_REQUEST 交给所在页面）；长按一张删除。
 */
class CommonInputMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnItemMediaClickListener {
        fun onMediaDelete(index: Int)
    }

    private var listener: OnItemMediaClickListener? = null

    val mAdapter = MediaAdapter()

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = mAdapter
    }

    fun setOnItemMediaClickListener(listener: OnItemMediaClickListener) {
        this.listener = listener
    }

    /** Permissions are asked by the hosting page; the album needs none more here. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_IMAGR_REQ) openAlbum()
    }

    private fun openAlbum() {
        val activity = context as? Activity ?: return
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(MAX - mAdapter.data.size)
            .imageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST)
    }

    inner class MediaAdapter : Adapter<ViewHolder>() {
        val data = ArrayList<BaseImage>()

        fun setNewData(list: List<BaseImage>) {
            data.clear()
            data.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount() = data.size + if (data.size < MAX) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val size = parent.width.takeIf { it > 0 }?.div(3) ?: (100 * resources.displayMetrics.density).toInt()
            val image = ImageView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setPadding(4, 4, 4, 4)
            }
            return object : ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            if (position < data.size) {
                image.loadImage(data[position].imagePath)
                image.setOnClickListener(null)
                image.setOnLongClickListener { listener?.onMediaDelete(holder.adapterPosition); true }
            } else {
                image.setImageResource(android.R.drawable.ic_input_add)
                image.setOnLongClickListener(null)
                image.setOnClickListener { openAlbum() }
            }
        }
    }

    companion object {
        const val PERMISSION_IMAGR_REQ = 1002
        private const val MAX = 9
    }
}
