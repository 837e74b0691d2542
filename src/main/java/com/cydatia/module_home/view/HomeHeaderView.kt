/*
 * Header bar that inflates its own layout into itself on construction and wires four taps. Search,
 * rank and footprint open their pages directly, while the sign icon is passed to a listener
 * supplied through setOnStartLiveListener.
 */
package com.cydatia.module_home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cydatia.module_home.R
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.module_base.ext.navigationTo

class HomeHeaderView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(mContext, attrs, defStyleAttr), MainScopeDelegate {

    /**
     * Null until setOnStartLiveListener is called, so sign taps before that are ignored.
     */
    private var onHeaderClickListener: OnHeaderClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // The header is the parent, so the inflated views become its children and the findViewById
        // calls below can reach them.
        View.inflate(mContext, R.layout.module_home_header_view, this)
        findViewById<TextView>(R.id.marqueeView).setOnClickListener {
            context.navigationTo("/module_home/search_activity")
        }
        findViewById<ImageView>(R.id.ivRank).setOnClickListener {
            context.navigationTo("/module_home/rank_activity")
        }
        findViewById<ImageView>(R.id.ivSign).setOnClickListener {
            onHeaderClickListener?.showSign()

        }
        findViewById<ImageView>(R.id.ivFootprint).setOnClickListener {
            context.navigationTo("/module_home/footprint_activity")
        }
    }

    fun setOnStartLiveListener(onHeaderClickListener: OnHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener
    }

}
