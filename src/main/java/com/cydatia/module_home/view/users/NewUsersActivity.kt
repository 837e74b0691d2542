/*
 * Screen that lists new users in a refreshable, paged RecyclerView. The adapter wraps the view
 * model's observable list, so rows follow whatever NewUsersVm adds or replaces. Each User row gets
 * two callbacks: one opens UserInfoActivity with the user's id, and one routes to the chat screen
 * carrying the User. The base activity gets the refresh layout, the loading view and the adapter
 * back through these getters, and ready starts the first refresh load.
 */
package com.cydatia.module_home.view.users

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.User
import com.yc.module_base.view.userinfo.UserInfoActivity
import com.cydatia.module_home.view.users.cell.NewUsersVH
import kotlinx.android.synthetic.main.module_home_activity_news_users.*

@Route(path = "/module_home/new_users_activity")
class NewUsersActivity : BaseActivity<NewUsersVm>() {

    // Built on first use, when initView binds it, and it shares viewModel.list rather than holding
    // its own rows; the lazy is not synchronized, so it should only be read from one thread.
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(User::class.java) { parent ->
                NewUsersVH(
                    parent, { user, position ->
                        startActivity(
                            Intent(
                                this@NewUsersActivity,
                                UserInfoActivity::class.java
                            ).apply {
                                // UserInfoActivity receives only the id, under the key user_id;
                                // the row position is ignored.
                                putExtra("user_id", user.userId)
                            })
                    },
                    { user, _ ->
                        navigationTo("/module_message/chat_activity") {
                            // The chat route gets the whole User as a parcelable, not just its id.
                            withParcelable("/module_message/user", user)
                        }
                    })
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_home_activity_news_users
    }

    override fun initView() {
        recyclerView.bind(adapter)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun getData(intent: Intent?) {

    }

    override fun ready() {
        loadData(isNormal = true, isRefresh = true) //第一次进入页面，可选择Normal或者Mix类型
    }

    override fun getRegisterLoading(): Any {
        return loading
    }

    override fun onRequestReload(view: View) {
        // A reload repeats the first load, so it starts again from page 1.
        loadData(true, true)
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return refreshLayout
    }

    override fun getLoadMoreAble(): LoadMoreAble {
        // The same adapter instance that shows the rows also serves as the load-more source.
        return adapter
    }
}
