/*
 * Shows one of the top three places of a room ranking. The layout is inflated into the view once,
 * in init. setUserInfo then fills in the avatar, level, name and contribution value, and picks the
 * rank badge and header background. A user counts as present only when userId is above 0.
 * Otherwise the level, name and icon are hidden and the contribution text is blank, but the avatar
 * still loads, with the default drawable as fallback.
 */
package com.yc.module_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.xueyu.kotlinextlibrary.drawable
import com.yc.baselibrary.ext.StringKit
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.R
import com.yc.module_base.model.User
import kotlinx.android.synthetic.main.module_base_layout_user_rank_view.view.*

/** 榜单前三名的一位：头像、名次、昵称、等级与贡献值；空位（无用户）只显示默认头像与名次 */
class RoomUserRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.module_base_layout_user_rank_view, this)
    }

    // A rankPos outside 1..3 matches no branch, so the badge and header keep whatever an earlier
    // call set. Example: user null and rankPos 2 give shown false, level 1, a null name, an empty
    // income and the second-place badge.
    fun setUserInfo(user: User?, rankPos: Int) {
        ivAvatar.loadImage(user?.picture, drawable(R.drawable.icon_app_def), circleCrop = true)
        val shown = (user?.userId ?: 0L) > 0L
        listOf(tvUserLevel, tvName, ivIcon).forEach { it.visibility = if (shown) VISIBLE else GONE }
        tvUserLevel.setUserLevel(user?.grade ?: 1)
        tvName.text = user?.nickName?.let { StringKit.replaceBlank(it) }
        tvIncome.text = if (shown) NumString.convertInt2(user?.sumTotal ?: 0L) else ""
        when (rankPos) {
            1 -> setRank(R.drawable.icon_room_rank_1, R.drawable.sp_r41_ffe85a)
            2 -> setRank(R.drawable.icon_room_rank_2, R.drawable.sp_r41_b9dcff)
            3 -> setRank(R.drawable.icon_room_rank_3, R.drawable.sp_r41_ff8f6a)
        }
    }

    private fun setRank(icon: Int, head: Int) {
        ivLevel.setImageResource(icon)
        llHead.setBackgroundResource(head)
    }
}
