/*
 * Shows one time span of a user rank, charm or rich, as a single unpaged list. newInstance stores
 * the charm flag and dataType in the arguments, and RankPeopleVm reads them from its init map
 * under the same keys. The view model then fetches the whole rank from RankRepository and replaces
 * list with it. RankUserVH draws each User with its 1-based place. The first load happens in
 * onLazyLoad, and later loads from the base class pass through loadData.
 */
package com.cydatia.module_home.view.rank

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.cydatia.module_home.model.RankTab
import com.cydatia.module_home.view.rank.room.RankRoomListVM
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.User
import com.yc.module_base.widget.LiveUserLevelView

/** 用户榜单（魅力榜 / 消费榜）的一个时间段：一行一个用户 */
class RankPeopleFragment : BaseFragment<RankPeopleVm>() {

    /**
     * Built on first use, after viewModel exists; User rows are drawn by RankUserVH.
     */
    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(User::class.java) { RankUserVH(it) }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_home_fragment_rank_list

    /**
     * requireView means this is only valid once the fragment's view has been created.
     */
    override fun getRegisterLoading(): Any = requireView().findViewById<ConstraintLayout>(R.id.main)

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.getRankList(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    companion object {
        /** 真为魅力榜，假为消费榜 */
        const val IS_CHARM = "is_charm"

        @JvmStatic
        fun newInstance(charm: Boolean, dataType: Int): Fragment = RankPeopleFragment().apply {
            // The key RankRoomListVM.DATA_TYPE is shared, so this view model and the room rank
            // read the time span under the same name.
            arguments = bundleOf(IS_CHARM to charm, RankRoomListVM.DATA_TYPE to dataType)
        }
    }
}

class RankPeopleVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val rankRepository by lazy { RankRepository() }

    val list = ObservableAdapterList<Any>()

    /**
     * A missing or non-Boolean argument falls back to the charm rank.
     */
    private val charm = map[RankPeopleFragment.IS_CHARM] as? Boolean ?: true

    /**
     * A missing or non-Int argument falls back to DAY, which is dataType 1.
     */
    val dataType = map[RankRoomListVM.DATA_TYPE] as? Int ?: RankTab.DAY.dataType

    fun getRankList(isNormal: Boolean, isRefresh: Boolean) {
        // The rank arrives whole, so load-more is switched off before every request.
        hasMore = false
        requestMix({ rankRepository.getUserRankList(charm, dataType) }) {
            normal = isNormal
            refresh = isRefresh
            success { users ->
                if (users.isEmpty()) showEmpty()
                // Every success replaces the list, so a refresh and a normal load end with the
                // same rows.
                list.setNewData(users)
            }
        }
    }
}

/** 榜单一行：名次、头像、头像框、昵称、等级、榜单值 */
class RankUserVH(parent: ViewGroup) : AlphaBaseViewHolder<User>(parent.inflate(R.layout.module_home_item_rank_user)) {

    /**
     * Fills one row from a User; the place number comes from the adapter position.
     */
    override fun setViewData(
        context: Context, item: User?, position: Int, viewType: Int, recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // Nothing is bound for a null item, but only after super has run.
        item ?: return
        // position is 0-based, so row 0 shows place 1 and row 9 shows place 10.
        itemView.findViewById<TextView>(R.id.tvRankPos).text = "${position + 1}"
        itemView.findViewById<ImageView>(R.id.ivAvatar).loadImage(item.picture, drawable(R.drawable.icon_app_def), isCircle = true)
        itemView.findViewById<ImageView>(R.id.ivFrame).loadImage(item.headFrame)
        itemView.findViewById<TextView>(R.id.tvName).text = item.nickName
        // A null grade shows as level 1.
        itemView.findViewById<LiveUserLevelView>(R.id.tvUserLevel).setUserLevel(item.grade ?: 1)
        // A null sumTotal is formatted as 0.
        itemView.findViewById<TextView>(R.id.tvDistance).text = NumString.convertInt2(item.sumTotal ?: 0L)
    }
}
