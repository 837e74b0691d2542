package com.yc.module_base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yc.module_base.model.User

/**
 * 榜单前三名的一个位置：有用户时显示其头像、等级、昵称与收入（UserRankView），空位显示名次占位。
 */
class RoomUserRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val rankView = UserRankView(context).also { addView(it) }

    fun setUserInfo(user: User?, rankPos: Int) {
        rankView.setUserInfo(user ?: User(userId = 0), rankPos)
    }
}
