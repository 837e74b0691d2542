/*
 * Shows the label picker as a four-column grid over viewModel.list. Tapping a cell passes that
 * label's id to checkLabel and redraws every cell. When isFetch fires, the selection is seeded
 * from the current user's labels and the list is filled. The title bar's right text saves through
 * postLabelInfo. When isPostSuccess fires, the screen broadcasts UPDATE_USER_MARK and closes.
 */
package com.cydatia.module_me.view.useredit.mark

import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.view.useredit.mark.cell.MarkVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.TitleBar
import com.yc.module_base.LiveSession
import com.yc.module_base.model.LabelWrap

/**
 * 我的标签：勾选后保存，编辑资料页随 UPDATE_USER_MARK 刷新。
 */
@Route(path = "/module_me/mark_activity")
class MarkActivity : BaseActivity<MarkVM>() {

    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            register<LabelWrap> {
                MarkVH(it) { wrap ->
                    wrap.label.id?.let { id -> viewModel.checkLabel(id) }
                    // Redraws every cell so the grid shows the selection state after the tap. A
                    // label without an id is still redrawn but not toggled.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_me_activity_mark

    override fun getRegisterLoading(): Any = findViewById<FrameLayout>(R.id.main)

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter, GridLayoutManager(this, 4))
        findViewById<TitleBar>(R.id.titleBar).setRightTextOnClickListener { viewModel.postLabelInfo() }
    }

    override fun ready() {
        viewModel.getLabels()
    }

    override fun observe() {
        // MarkVM sets isFetch before it fills wrapList: show the labels once that has run
        viewModel.isFetch.observe(this) {
            // The seeding is posted to the RecyclerView's queue, so it runs after the current
            // observer call returns.
            findViewById<RecyclerView>(R.id.recyclerView).post {
                val mine = LiveSession.user?.labels.orEmpty().mapNotNull { it.id }
                // Labels of the user that have no id are dropped, and a wrap is selected only when
                // its id is among the rest. Example: the user has ids [3, 7], so the wraps with
                // ids 3 and 7 are selected and every other wrap is cleared.
                viewModel.wrapList.forEach { it.isSelect = it.label.id in mine }
                viewModel.list.setNewData(viewModel.wrapList)
            }
        }
        viewModel.isPostSuccess.observe(this) {
            postLiveEvent<Any?>(LiveBusEvent.LiveBusEventType.UPDATE_USER_MARK)
            finish()
        }
    }
}
