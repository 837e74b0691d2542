/*
 * Builds a row of badge views for one user inside the inflated layout's flowLayout container.
 * setUserInfo stores the user and avatar flag and then calls setLabels. setLabels clears the
 * container and re-adds badges in a fixed order: optional avatar, level, level name, VIP, star
 * level, official role, then nameplates.
 */
package com.yc.module_base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.yc.module_base.R
import com.yc.module_base.model.User
import com.yc.module_base.model.UserRole
import kotlinx.android.synthetic.main.module_base_chat_user_info_view.view.*

@SuppressLint("ViewConstructor")
class MeUserLevelView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    // Stays null until setUserInfo runs, so every badge falls back to its default value.
    private var user: User? = null
    // Only an explicit true shows the avatar, so null hides it just as false does.
    private var isShowAvatar: Boolean? = true

    init {
        initView()
    }

    private fun initView() {
        View.inflate(mContext, R.layout.module_base_chat_user_info_view, this)
    }

    fun setLabels() {
        // Clearing first makes repeated calls replace the badges instead of appending duplicates.
        flowLayout.removeAllViews()
        if (isShowAvatar == true) {
            val view = LiveUserAvatarView(context)
            user?.let { view.setUserLevel(it) }
            flowLayout.addView(view)
        }
        val level = LiveUserLevelView(context)
        level.setUserLevel(user?.grade ?: 1)
        flowLayout.addView(level)
        val levelName = LiveUserLevelNameView(context)
        levelName.setUserLevel(user?.grade ?: 1)
        flowLayout.addView(levelName)
        // For a null user the status is null, which never equals the Robot role, so the VIP badge
        // is still added with level 0.
        if (user?.userStatus != UserRole.Robot.role) {
            val vipView = LiveUseVipView(context)
            vipView.setUserLevel(user?.vipLevel ?: 0)
            flowLayout.addView(vipView)
        }
        // The elvis operator binds tighter than the comparison, so a missing star level counts as
        // 0 and skips the star badge.
        if (user?.starLevel ?: 0 > 0) {
            val starView = AnchorLevelView(context)
            starView.setUserLevel(user?.starLevel ?: 0)
            flowLayout.addView(starView)
        }
        if (user?.userStatus == UserRole.SuperAdmin.role || user?.userStatus == UserRole.SALE.role) {
            val officialView = LiveUseOfficeView(context)
            officialView.setUserLevel(user?.userStatus ?: 0)
            flowLayout.addView(officialView)
        }
        val nameplates = user?.nameplates
        (0 until (nameplates?.size ?: 0)).forEach {
            val nameplateView = MeUserNameplateView(context)
            nameplates?.get(it)?.let { t -> nameplateView.setUserEffect(t) }
            flowLayout.addView(nameplateView)
        }
    }

    fun setUserInfo(user: User, isShowAvatar: Boolean? = true) {
        this.user = user
        this.isShowAvatar = isShowAvatar
        setLabels()
    }
}
