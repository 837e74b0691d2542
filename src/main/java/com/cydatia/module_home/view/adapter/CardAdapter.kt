/*
 * Binds a fixed list of Room items into popularity feed cards for a RecyclerView.
 * onAttachedToRecyclerView keeps the hosting list so that a tap on a card's cover can
 * smooth-scroll to that card. onBindViewHolder fills the cover, the live badge, the names, the
 * heat count and the family name. It then sets a cover click listener that scrolls and reports the
 * room and its position to itemCallBackListener.
 */
package com.cydatia.module_home.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.Room

import kotlin.jvm.JvmName

class CardAdapter(private val data: List<Room>) :
    RecyclerView.Adapter<CardAdapter.ViewHolder>() {
    /**
     * Set either directly or through setItemCallBackListener; it must be non-null before any bound
     * cover is clicked.
     */
    var itemCallBackListener: ItemCallBackListener? = null
    private var parentRecycler: RecyclerView? = null

    override fun getItemCount() = data.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        parentRecycler = recyclerView
    }

    /**
     * The var above already produces a JVM setter named setItemCallBackListener, so this method
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("setItemCallBackListener1")
    fun setItemCallBackListener(listener: ItemCallBackListener?) {
        itemCallBackListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        with(holder.itemView) {
        findViewById<ImageView>(R.id.ivCover).loadImage(item.roomPic, radius = 6)
            // circle crop also applied to animated webp frames
            val crop = CircleCrop()
            // roomModel 3 picks the video room label; every other value, null included, gets the
            // live label.
            if (item.roomModel == 3) {
                Glide.with(findViewById<ImageView>(R.id.ivLive)).load(drawable(R.drawable.icon_home_video_room_label)).placeholder(drawable(R.drawable.icon_empty_image)).optionalTransform(crop).optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(crop)).into(findViewById<ImageView>(R.id.ivLive))
            } else {
                Glide.with(findViewById<ImageView>(R.id.ivLive)).load(drawable(R.drawable.soha_live)).placeholder(drawable(R.drawable.icon_empty_image)).optionalTransform(crop).optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(crop)).into(findViewById<ImageView>(R.id.ivLive))
            }
        findViewById<TextView>(R.id.tvName).text=item.roomTitle
        findViewById<TextView>(R.id.tvTitle).text=item.themeName
        // A missing hot count is shown as 0.
        findViewById<TextView>(R.id.tvHot).text=NumString.convertInt2(item.hotNum ?: 0L)
        // The view is hidden for null or empty union names and made visible again otherwise,
        // because a recycled view may have been hidden by an earlier item.
        if (item.unionName.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvFamilyName).toGone()
        }else{
            findViewById<TextView>(R.id.tvFamilyName).toVisible()
            findViewById<TextView>(R.id.tvFamilyName).text=item.unionName
        }
                findViewById<ImageView>(R.id.ivCover).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // position is the value captured when the card was bound, not read again
                        // at click time.
                        parentRecycler!!.smoothScrollToPosition(position);
                        itemCallBackListener!!.onItem(item,position)
                    }
                })
        }
    }


    fun interface ItemCallBackListener {
        fun onItem(item: Room?, id: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.module_home_item_popularity_room_feed,parent, false)
        return ViewHolder(view)
    }

    /**
     * The cover listener set in init only scrolls. Because a view keeps a single click listener,
     * onBindViewHolder replaces it on every bind with one that also calls the item callback.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener {

        val ivCover: ImageView = itemView.findViewById<View>(R.id.ivCover) as ImageView

        init {
            ivCover.setOnClickListener(this)

        }

        /**
         * adapterPosition is read at click time, so it follows the holder's current slot in the
         * list.
         */
        override fun onClick(v: View) {
            parentRecycler!!.smoothScrollToPosition(adapterPosition);
        }

    }

}
