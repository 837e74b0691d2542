// Stand-in for XBanner (com.stx.xhb.androidx, not served): a paged banner of image pages with the
// members the app calls — setBannerData, loadImage(XBannerAdapter), setOnItemClickListener.
package com.stx.xhb.androidx

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class XBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Fills page [position]'s view from its [model]. */
    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner, model: Any, view: View, position: Int)
    }

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any, view: View, position: Int)
    }

    private val data = ArrayList<Any>()
    private var loader: XBannerAdapter? = null
    private var itemClick: OnItemClickListener? = null
    /**
     * Pages change only by swiping; XBanner by default turns them on a timer and loops.
     */
    val viewPager = ViewPager(context).also { addView(it, LayoutParams(-1, -1)) }

    init {
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = data.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun getItemPosition(obj: Any) = POSITION_NONE
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Every page is a stretched ImageView; XBanner can also inflate a custom page
                // layout.
                val page = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
                container.addView(page, LayoutParams(-1, -1))
                loader?.loadBanner(this@XBanner, data[position], page, position)
                page.setOnClickListener { itemClick?.onItemClick(this@XBanner, data[position], it, position) }
                return page
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
    }

    fun setBannerData(models: List<*>?) {
        data.clear()
        models?.filterNotNull()?.let { data.addAll(it) }
        viewPager.adapter?.notifyDataSetChanged()
    }

    fun loadImage(adapter: XBannerAdapter) {
        loader = adapter
        viewPager.adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClick = listener
    }
}
