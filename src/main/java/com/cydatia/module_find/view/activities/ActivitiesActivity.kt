/*
 * Shows the banner list that ActivitiesVm loads in a RecyclerView, with one ActivityiesVH per row.
 * The adapter wraps the view model's observable list, so rows change whenever the view model edits
 * that list. The screen itself only forwards load requests, and both its first start and a reload
 * ask for a normal refresh from page one.
 */
package com.cydatia.module_find.view.activities

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_find.R
import com.cydatia.module_find.view.activities.cell.ActivityiesVH
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.Banner

@Route(path = "/module_find/activities_activity")
class ActivitiesActivity : BaseActivity<ActivitiesVm>() {
    /**
     * The adapter is built on first use, so viewModel must exist by then. initView and
     * getLoadMoreAble share this one instance.
     */
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(Banner::class.java){ActivityiesVH(it) }
        }
    }
    override fun getLayoutId(): Int = R.layout.module_find_activities_center

    override fun getLoadMoreAble(): LoadMoreAble = adapter

    override fun getRegisterLoading(): Any = findViewById<FrameLayout>(R.id.loading)

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    override fun ready() {
        loadData(true, true)
    }

    override fun getData(intent: Intent?) {

    }
}
