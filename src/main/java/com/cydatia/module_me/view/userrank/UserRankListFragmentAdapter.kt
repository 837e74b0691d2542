/*
 * Supplies the list adapter for UserRankListFragment. It builds a MutableAdapter over
 * UserRankListVM's list and registers one row delegate for UserRankUserWarp items and one for User
 * items.
 */
package com.cydatia.module_me.view.userrank

import com.cydatia.module_me.model.UserRankUserWarp
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.model.User

class UserRankListFragmentAdapter(private val fragment: UserRankListFragment): () -> MutableAdapter {
    override fun invoke(): MutableAdapter {
        // The cast throws if the fragment's view model is not a UserRankListVM.
        return MutableAdapter((fragment.getViewModel() as UserRankListVM).list).apply {
            addVhDelegate(UserRankUserWarp::class.java, UserRankUserWarpVhDelegate(fragment))
            addVhDelegate(User::class.java, UserVhDelegate(fragment))
        }
    }

}
