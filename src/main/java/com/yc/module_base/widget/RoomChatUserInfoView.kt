/*
 * Builds a row of badge views for one user inside the inflated layout's flowLayout container.
 * setUserInfo stores the user and avatar flag and then calls setLabels. setLabels rebuilds the
 * badges from those fields in a fixed order: avatar, level, level name, VIP, official role, pretty
 * ID, then only the nameplate-type effects.
 */
package com.yc.module_base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.yc.module_base.R
import com.yc.module_base.model.User
import com.yc.module_base.model.UserEffectType
import com.yc.module_base.model.UserRole
import kotlinx.android.synthetic.main.module_base_chat_user_info_view.view.*

@SuppressLint("ViewConstructor")
class RoomChatUserInfoView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    // Stays null until setUserInfo runs, so every badge uses its fallback value.
    private var user: User? = null
    // Only an explicit true shows the avatar, so null behaves like false.
    private var isShowAvatar: Boolean? = true

    init {
        initView()
    }

    private fun initView() {
        View.inflate(mContext, R.layout.module_base_chat_user_info_view, this)
    }

    fun setLabels() {
        // Removing old children first keeps repeated calls from stacking duplicate badges.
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
        // A null user also passes this check, because a null status never equals the Robot role.
        if (user?.userStatus != UserRole.Robot.role) {
            val vipView = LiveUseVipView(context)
            vipView.setUserLevel(user?.vipLevel ?: 0)
            flowLayout.addView(vipView)
        }
        if (user?.userStatus == UserRole.SuperAdmin.role || user?.userStatus == UserRole.SALE.role) {
            val officialView = LiveUseOfficeView(context)
            officialView.setUserLevel(user?.userStatus ?: 0)
            flowLayout.addView(officialView)
        }
        // Shown only when the pretty ID differs from the user ID and is positive. For example,
        // userId 1000 with prettyId 888 shows the badge, while prettyId 1000 or 0 skips it.
        if (user?.userId != user?.prettyId && user?.prettyId ?: 0L > 0L) {
            val prettyView = LiveUsePrettyView(context)
            prettyView.setPrettyId(user?.prettyId ?: 0L)
            flowLayout.addView(prettyView)
        }
        // Only effects of the Nameplate type are listed here; a null result adds no nameplate
        // views.
        val nameplates = user?.getFindUserNameplate(UserEffectType.Nameplate.role)
        (0 until (nameplates?.size ?: 0)).forEach {
            val nameplateView = LiveUserNameplateView(context)
            // A null entry still adds an empty nameplate view.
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
