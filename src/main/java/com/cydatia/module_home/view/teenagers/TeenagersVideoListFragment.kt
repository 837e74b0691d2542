/*
 * Teen-mode home page: a two-column grid of TeenagersVideo items from TeenagersViewModel.list,
 * loaded on first lazy load. Tapping a video opens VideoActivity with that video. The close button
 * opens TeenagersPasswordActivity with no extras.
 */
package com.cydatia.module_home.view.teenagers

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.model.TeenagersVideo
import com.cydatia.module_home.view.teenagers.cell.TeenagersVideoVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseFragment

/** 青少年模式首页：视频列表，点击播放；顶部可去输入密码关闭该模式 */
@Route(path = "/module_home/TeenagersVideoListFragment")
class TeenagersVideoListFragment : BaseFragment<TeenagersViewModel>() {

    /**
     * Built on first use, after viewModel exists.
     */
    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(TeenagersVideo::class.java) {
                // TeenagersVideo is Parcelable, so the whole video goes into the intent under
                // VideoVm.VIDEO_INFO.
                TeenagersVideoVH(it) { video, _ ->
                    startActivity(Intent(requireContext(), VideoActivity::class.java).putExtra(VideoVm.VIDEO_INFO, video))
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_home_fragment_teenagers_video

    override fun getRegisterLoading(): Any = requireView().findViewById<LinearLayout>(R.id.main)

    override fun initView() {
        // GridLayoutManager with span count 2 lays the videos out two per row.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter, GridLayoutManager(requireContext(), 2))
        requireView().findViewById<TextView>(R.id.tvClose).setOnClickListener {
            startActivity(Intent(requireContext(), TeenagersPasswordActivity::class.java))
        }
    }

    /**
     * The refresh and normal flags pass straight to the view model.
     */
    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.getTeenagersVideoList(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }
}
