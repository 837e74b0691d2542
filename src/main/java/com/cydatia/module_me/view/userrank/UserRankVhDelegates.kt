package com.cydatia.module_me.view.userrank

import android.view.ViewGroup
import com.cydatia.module_me.model.UserRankUserWarp
import com.cydatia.module_me.view.userrank.cell.UserRankHeaderVH
import com.cydatia.module_me.view.userrank.cell.UserRankVH
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.module_base.model.User

/** Builds the top-three header row; a tap opens that user. */
class UserRankUserWarpVhDelegate(private val fragment: UserRankListFragment) : (ViewGroup) -> BaseViewHolder<UserRankUserWarp> {
    override fun invoke(parent: ViewGroup): BaseViewHolder<UserRankUserWarp> = UserRankHeaderVH(parent) { fragment.gotoUserInfo(it) }
}

/** Builds a row after the top three; a tap opens that user. */
class UserVhDelegate(private val fragment: UserRankListFragment) : (ViewGroup) -> BaseViewHolder<User> {
    override fun invoke(parent: ViewGroup): BaseViewHolder<User> = UserRankVH(parent) { fragment.gotoUserInfo(it) }
}
