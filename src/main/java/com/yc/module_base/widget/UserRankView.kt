/*
 * A RelativeLayout that inflates its own rank-entry layout when constructed, then fills it for one
 * user through setUserInfo. The avatar is loaded on every call. The level, name and income are
 * written only when the user has a positive id. The rank position then picks a medal image and a
 * header background, for places 1 to 3 only.
 */
package com.yc.module_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.StringKit
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.R
import com.yc.module_base.model.User

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.module_base_layout_user_rank_view.view.*

class UserRankView @JvmOverloads constructor(private val mContext: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : RelativeLayout(mContext, attrs, defStyleAttr) {

    init {
        // This runs during construction, so the child views exist before any setUserInfo call
        // reaches them through the synthetic references.
        initView()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Passing this view as the root attaches the layout's children directly to it, which is
        // where ivAvatar, tvName and the other synthetic references are looked up.
        View.inflate(mContext, R.layout.module_base_layout_user_rank_view, this)
    }

    /**
     * 設置用戶資料
     */
    fun setUserInfo(user: User, rankPos: Int) {
        ivAvatar.loadImage(user.picture, drawable(R.drawable.icon_app_def), circleCrop = true)

        // A null userId counts as 0, so a user without an id keeps only the avatar update, and the
        // level, name and income views are left as they were.
        if ((user.userId ?: 0L) > 0L) {
            tvUserLevel.toVisible()
            tvName.toVisible()
            ivIcon.toVisible()

            tvUserLevel.setUserLevel(user.grade ?: 1)
            tvName.text = user.nickName?.let { StringKit.replaceBlank(it) }
            tvIncome.text = NumString.convertInt2(user.sumTotal ?: 0L)
        }

        // Any other position, such as 0 or 4, leaves ivLevel and llHead unchanged.
        if (rankPos == 1) {
            ivLevel.setImageResource(R.drawable.icon_room_rank_1)
            llHead.setBackgroundResource(R.drawable.sp_r41_ffe85a)
        } else if (rankPos == 2) {
            ivLevel.setImageResource(R.drawable.icon_room_rank_2)
            llHead.setBackgroundResource(R.drawable.sp_r41_b9dcff)
        } else if (rankPos == 3) {
            ivLevel.setImageResource(R.drawable.icon_room_rank_3)
            llHead.setBackgroundResource(R.drawable.sp_r41_ff8f6a)
        }
    }
}
