/*
 * Shows users' entry banners one at a time from a queue. startAnimation appends users that have an
 * entry effect image, and starts playback only when the queue was empty. playAnimation fills the
 * banner from the queue head and slides it in from the right screen edge. Three chained end
 * actions then hold the banner, slide it out, and finally hide it, drop that user and play the
 * next one.
 */
package com.yc.module_live.view.enter

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.toGone
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.widget.MarqueTextView
import com.yc.module_base.model.User
import com.yc.module_base.model.UserEffectType
import com.yc.module_base.widget.LiveUserLevelView
import com.yc.module_live.R
import java.util.ArrayList

class NobleEnterView  @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {

    init {
        initView()
    }

    fun initView() {
        // Inflates the banner layout as a child of this view, so the findViewById calls below
        // search inside it.
        inflate(mContext, R.layout.module_room_noble_enter_view,this)
        stringList = arrayListOf()
    }

    // Users waiting for their entry animation; the head of the list is the one being shown
    internal var stringList: ArrayList<User>? = null

    fun playAnimation() {
        if (stringList!!.size > 0) {
            val userInfo = stringList?.get(0)
            if(userInfo != null){
                val levelView = findViewById<LiveUserLevelView>(R.id.userLevelView)
                // A user with no grade is shown at level 1.
                levelView.setUserLevel(userInfo.grade?:1)
                val tvUserName = findViewById<MarqueTextView>(R.id.tvUserName)
                tvUserName.text = "${userInfo.nickName}进入了派对"
                val ivEnterBg = findViewById<ImageView>(R.id.ivEnterBg)
                // The background is the user's Enter effect image, with a placeholder icon when
                // that image is missing.
                val effectItem = userInfo.getFindUserEffect(UserEffectType.Enter.role)
                ivEnterBg.loadImage(img = effectItem?.img, placeholder = drawable(R.drawable.icon_empty_image), placeholderScaleType = ImageView.ScaleType.FIT_XY)
                val enterView = findViewById<ConstraintLayout>(R.id.enterView)
                // The banner starts one device width to the right, off screen, so animating
                // translationX to 0 slides it in over 1000 ms.
                enterView.translationX = deviceWidth.toFloat()
                enterView.visibility = VISIBLE
                // Only the first stage is started here; each stage's end action starts the next
                // one.
                enterView.animate().translationX(0f).
                    setDuration(1000).
                    setStartDelay(0).
                    withEndAction(PlayAnimationEnd(enterView = enterView,view = this,userInfo = userInfo)).start()
            }
        }
    }

    fun setOnUserLianMaiListener(onUserLianMaiListener: OnUserLianMaiListener) {
        this.onUserLianMaiListener = onUserLianMaiListener
    }

    private var onUserLianMaiListener: OnUserLianMaiListener? = null

    /**
     * This second stage only waits: translationX is already 0, so a 1000 ms delay plus 1000 ms of
     * no movement keeps the banner still for about 2 s.
     */
    private class PlayAnimationEnd(
        private val enterView: ConstraintLayout,
        private val view: NobleEnterView,
        private val userInfo: User?
    ) : () -> Unit{
        override fun invoke() {
            enterView.animate().translationX(0f).
            setDuration(1000).
            setStartDelay(1000).
            withEndAction(EnterViewHidden(enterView = enterView,view = view, userInfo = userInfo)).start()
        }
    }

    /**
     * This third stage slides the banner back past the right screen edge over 1000 ms.
     */
    private class EnterViewHidden(
        private val enterView: ConstraintLayout,
        private val view: NobleEnterView,
        private val userInfo: User?
    ) : () -> Unit{
        override fun invoke() {
            enterView.animate().translationX(deviceWidth.toFloat()).
            setDuration(1000).
            setStartDelay(0).
            withEndAction(uiAnimationAnimatorEndListener(enterView = enterView, view = view,userInfo = userInfo)).start()
        }
    }

    /**
     * This last stage hides the banner and resets it off screen, so the next playAnimation starts
     * from the same place. It then removes the user just shown and continues while users remain.
     */
    private class uiAnimationAnimatorEndListener(
        private val enterView: ConstraintLayout,
        private val view: NobleEnterView,
        private val userInfo: User?
    ) : () -> Unit{
        override fun invoke() {
            enterView.visibility = GONE
            enterView.translationX = deviceWidth.toFloat()
            // remove drops the first equal element, so a user queued twice is shown twice.
            view.stringList?.remove(userInfo)
            if (view.stringList!!.size>0){
                view.playAnimation()
            }
        }
    }

    /**
     * Users with no Enter effect image are ignored. A size of 1 after adding means no sequence was
     * running. Otherwise the running sequence's last stage picks the user up: with A playing,
     * adding B gives [A, B], and when A ends A is removed and B plays.
     */
    fun startAnimation(user: User) {
        val effectItem = user.getFindUserEffect(UserEffectType.Enter.role)
        if(!effectItem?.img.isNullOrEmpty()){
            stringList!!.add(stringList!!.size,user)
            if(this.stringList!!.size ==1){
                playAnimation()
            }
        }
    }


    /**
     * After the queue is cleared, a sequence still running ends at its last stage because no user
     * remains.
     */
    fun stopAnimation() {
        stringList?.clear()
        findViewById<ConstraintLayout>(R.id.enterView).toGone()
    }

}
