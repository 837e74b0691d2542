/*
 * Shows a paged list of rooms whose data lives in OfficialRecommendVm. The adapter reads the view
 * model's observable list and renders each Room with OfficialRecommendVH. The first display and
 * each reload request the first page again, and the adapter is handed to the base activity as the
 * load-more source. Tapping a row opens that room together with every room loaded so far.
 */
package com.cydatia.module_home.view.official

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hlj_dialog.showDialogBottom
import com.cydatia.module_home.R
import com.cydatia.module_home.view.official.cell.OfficialRecommendVH
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.dialog.UserCardDialog
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_base.utils.RoomManager
import com.yc.module_base.view.userinfo.UserInfoActivity

@Route(path = "/module_home/official_recommend_activity")
class OfficialRecommendActivity : BaseActivity<OfficialRecommendVm>() {
    /**
     * Built on first access in initView, so the view model and its list must already exist by
     * then.
     */
    private val adapter: MutableAdapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(Room::class.java) {
                OfficialRecommendVH(it) { room, i ->
                    gotoRoom(room)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_home_activity_official_recommend

    override fun getLoadMoreAble(): LoadMoreAble = adapter

    override fun getData(intent: Intent?) {

    }

    override fun getRegisterLoading(): Any {
        return findViewById<FrameLayout>(R.id.loading)
    }

    fun gotoRoom(room: Room) {
        // Passes the typed room copy kept by the view model, so the room screen receives every
        // room loaded so far, not only the one tapped.
        RoomManager.start(this, room, viewModel.roomList as ArrayList<Any>)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onRequestReload(v: View) {
        // Both reload and first display use normal mode with refresh, which restarts paging at
        // page 1.
        loadData(true, true)
    }

    override fun ready() {
        loadData(true, true)
    }

    fun showUserCardDialog(user: User) {
        ComponentUtil.closeKeyboard(this)

        // The keyboard is closed first so it does not cover the bottom card. The card's action
        // opens the user's profile with their id under "user_id". Because the request code is -1,
        // no result comes back to this activity.
        showDialogBottom(this, UserCardDialog(this, user, 1) {
            startActivityForResult(
                Intent(
                    this,
                    UserInfoActivity::class.java
                ).putExtra("user_id", user.userId), -1
            )
        }) {

        }
    }
}
