/*
 * Small badge views for user levels, roles and images, built on two base layouts. TextBadgeView
 * draws short text on a rounded coloured block and hides itself when given null text, while
 * ImageBadgeView holds one image. Each concrete view turns a level, role or image field into a
 * call on its base.
 */
package com.yc.module_base.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.xueyu.kotlinextlibrary.dp
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.R
import com.yc.module_base.model.Nameplate
import com.yc.module_base.model.User
import com.yc.module_base.model.UserEffect
import com.yc.module_base.model.UserRole
import kotlinx.android.synthetic.main.module_base_layout_badge.view.*
import kotlinx.android.synthetic.main.module_base_layout_image_badge.view.*

/** 文字徽章：圆角色块上的短文字，无内容时隐藏 */
abstract class TextBadgeView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.module_base_layout_badge, this)
    }

    protected fun show(text: String?, color: Int) {
        // Only null hides the badge; an empty string still shows an empty block.
        visibility = if (text == null) GONE else VISIBLE
        tvBadge.text = text
        // A new background with 8 dp corners in the given colour is built on every call.
        tvBadge.background = GradientDrawable().apply {
            cornerRadius = 8.dp.toFloat()
            setColor(color)
        }
    }
}

/** VIP 等级徽章，非会员（0）隐藏 */
class LiveUseVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextBadgeView(context, attrs) {
    /**
     * Level 3 shows VIP3; 0 or below hides the badge.
     */
    fun setUserLevel(vipLevel: Int) = show(if (vipLevel > 0) "VIP$vipLevel" else null, 0xFFE0A526.toInt())
}

/** 官方身份徽章：超管显示“官方”，销售显示“销售” */
class LiveUseOfficeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextBadgeView(context, attrs) {
    /**
     * Compared against UserRole values; any other status hides the badge and the colour 0 is never
     * drawn.
     */
    fun setUserLevel(userStatus: Int) = when (userStatus) {
        UserRole.SuperAdmin.role -> show("官方", 0xFFFF4B4B.toInt())
        UserRole.SALE.role -> show("销售", 0xFF2EC27E.toInt())
        else -> show(null, 0)
    }
}

/** 主播（明星）等级徽章，0 级隐藏 */
class AnchorLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextBadgeView(context, attrs) {
    /**
     * Level 5 shows ★5; 0 or below hides the badge.
     */
    fun setUserLevel(starLevel: Int) = show(if (starLevel > 0) "★$starLevel" else null, 0xFFB04DFF.toInt())
}

/** 图片徽章：头像、勋章、铭牌 */
abstract class ImageBadgeView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.module_base_layout_image_badge, this)
    }
}

/** 用户小头像 */
class LiveUserAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageBadgeView(context, attrs) {
    fun setUserLevel(user: User) {
        // Fixes the width at 18 dp in the existing layout params; the height stays as the layout
        // defines it.
        ivBadge.layoutParams.width = 18.dp
        ivBadge.loadImage(user.picture, null, circleCrop = true)
    }
}

/** 我的页勋章 */
class MeUserNameplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageBadgeView(context, attrs) {
    fun setUserEffect(nameplate: Nameplate) = ivBadge.loadImage(nameplate.img)
}

/** 房间内铭牌特效 */
class LiveUserNameplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageBadgeView(context, attrs) {
    /**
     * The static image is preferred; the gif is used only when img is null.
     */
    fun setUserEffect(effect: UserEffect) = ivBadge.loadImage(effect.img ?: effect.gif)
}
