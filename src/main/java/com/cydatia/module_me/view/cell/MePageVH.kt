/*
 * Binds one H5Menu entry into a RecyclerView row, filling the UserPageItemNewWidget with the
 * entry's name and an icon and setting what a tap does. The entry's type picks the icon and
 * destination: the known types get fixed drawables and activity launches, and any other type uses
 * the entry's own icon string and opens a web page from its url and name. After that, isShowArrow
 * decides whether the right arrow shows; when it is false, the click listener chosen earlier is
 * removed.
 */
package com.cydatia.module_me.view.cell

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.view.certifiedanchor.CertifiedMainActivity
import com.cydatia.module_me.view.setting.SettingActivity
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.baselibrary.widget.UserPageItemNewWidget
import com.yc.module_base.model.H5Menu
import com.yc.module_base.model.MePageType

/**
 * Inflates module_me_page_cell, so that layout must contain a UserPageItemNewWidget with id
 * pageItem, which every bind looks up.
 */
class MePageVH(parent: ViewGroup) :
    AlphaBaseViewHolder<H5Menu>(parent.inflate(R.layout.module_me_page_cell)) {

    override fun setViewData(
        context: Context,
        item: H5Menu?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null item leaves the row exactly as its previous bind left it, since none of the
        // widget or listener calls below run.
        item?.let {
            itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setContent(it.name?:"")
            // Every branch sets a listener and hides the right text image, so a recycled row never
            // keeps the tap action of the entry it showed before.
            when (it.type) {
                MePageType.REAL_NAME -> {
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem)
                        .setLeftImageResource(R.drawable.icon_real_name)
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setRightTextImageGone()
                    itemView.setOnClickListener {
                        val intent = Intent(it.context, CertifiedMainActivity::class.java)
                        it.context.startActivity(intent)
                    }
                }
                MePageType.SERVICE -> {
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem)
                        .setLeftImageResource(R.drawable.icon_me_service)
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setRightTextImageGone()
                    itemView.setOnClickListener {
                        val intent = Intent(it.context , WebViewActivity::class.java)
                        // Uses the same extra keys as the fallback branch, but here the URL and
                        // title are fixed rather than taken from the entry.
                        intent.putExtra("h5_url", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1")
                        intent.putExtra("h5_title","客服")
                        it.context.startActivity(intent)
                    }
                }
                MePageType.SETTING -> {
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem)
                        .setLeftImageResource(R.drawable.icon_me_setting)
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setRightTextImageGone()
                    itemView.setOnClickListener {
                        val intent = Intent(it.context, SettingActivity::class.java)
                        it.context.startActivity(intent)
                    }
                }
                MePageType.FRIEND -> {
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem)
                        .setLeftImageResource(R.drawable.icon_me_friend)
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setRightTextImageGone()
                    itemView.setOnClickListener { }
                }
                else -> {
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setLeftImage(it.icon?:"")
                    itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setRightTextImageGone()
                    itemView.setOnClickListener{
                        val intent = Intent(it.context, WebViewActivity::class.java)
                        // item cannot be null inside this let block; a null url or name is passed
                        // on as a null extra.
                        intent.putExtra("h5_url", item?.url)
                        intent.putExtra("h5_title", item?.name)
                        it.context.startActivity(intent)
                    }
                }
            }
            // Runs after the when, so a false flag overrides the listener the branch set. For
            // example, a SETTING entry without an arrow still shows the settings icon, but tapping
            // it no longer opens settings.
            if(it.isShowArrow) {
                itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setRightImageVis()
            }else {
                itemView.setOnClickListener(null)
                itemView.findViewById<UserPageItemNewWidget>(R.id.pageItem).setRightImageGone()
            }
        }
    }

}
