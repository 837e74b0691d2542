/*
 * Shows one incoming live-room gift in a channel row. The row slides in, the count animates, and
 * after a timed wait the row fades out and reports the gift to a dismiss listener. showGiftEffects
 * sets currentGift and isShowing, fills in catalog data and runs the slide-in, then showZoom
 * drives NumView. When the count animation ends, showZoom either merges the queued mWaitingGift
 * through showWaitingGift or starts timer(), whose finish calls hideGiftEffects. receiveSameGift
 * queues repeats of the shown gift, and showLuckyWin records wins and picks a small text effect, a
 * digit-image effect or the SOHA_Gift variant. The anim flag switches show and hide between
 * animated and immediate.
 */
package com.yc.module_live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.os.Vibrator
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import com.facebook.drawee.view.SimpleDraweeView
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toInVisible
import com.yc.baselibrary.ext.StringKit
import com.yc.baselibrary.widget.image.PhotoView
import com.yc.module_base.LiveSession
import com.yc.module_base.ext.userId
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.Gift
import com.yc.module_base.model.GiftType
import com.yc.module_base.model.LuckyWin
import com.yc.module_live.R
import com.yc.module_live.model.Chat
import com.yc.module_live.view.toplayer.TopLayerFragment
import com.yc.module_live.widget.wheelview.NumView

//房间的礼物effects
class GiftChannelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by showGiftEffects, replaced by showWaitingGift and cleared when the row is dismissed;
     * several methods use it with !! and so need a gift to be showing.
     */
    var currentGift: Gift? = null //当前展示的Gift
    /**
     * True while the exit runs; showLuckyWin then records wins only on mWaitingGift, and
     * receiveSameGift does not merge right away.
     */
    var isDismissing: Boolean = false     //是否正在退出
    /**
     * Cleared by cancelAnim before hiding and by the hide itself; pending count and slide
     * callbacks check it so they don't restart a row that is leaving.
     */
    private var isShowing: Boolean = false //正在显示礼物
    private var onDismissListener: OnDismissListener? = null

    /**
     * Holds repeats of the shown gift that arrive before they can be merged into currentGift.
     */
    private var mWaitingGift: Gift? = null //正在等待的礼物
    /**
     * Exit countdown started by timer(); receiveSameGift treats a non-null value as the count
     * animation having finished, and showWaitingGift cancels and nulls it.
     */
    internal var mTimer: CountDownTimer? = null
    /**
     * Built lazily on the first animated show and reused afterwards.
     */
    private var transXIn: AnimatorSet? = null //动画进入
    /**
     * Built lazily once; only its duration changes between calls.
     */
    private var transXOut: AnimatorSet? = null //动画退出
    /**
     * When false, showing and hiding skip their animations and act at once.
     */
    private var anim = true
    /**
     * Looks up each img source as a drawable identifier and bounds it from 1dp at the top to 15dp
     * at the bottom, at its intrinsic width.
     */
    private val msgImageGetter = Html.ImageGetter { source ->
        val res = resources
        val drawable = res.getDrawable(res.getIdentifier(source!!, "drawable", context.packageName))
        drawable!!.setBounds(0, StringKit.dip2px(context, 1f), drawable.intrinsicWidth, StringKit.dip2px(context, 15f))
        drawable
    }

    init {

        intiView()
    }


    /**
     * Builds an img tag for one digit, whose src is the resource id of lucky_num plus that digit;
     * for example 7 gives lucky_num7, drawn at 12 by 12.
     */
    private fun getStringImage(position: Int): String {
        return "<img src = '" + resources.getIdentifier("lucky_num$position", "drawable", context.packageName) + "' width='12' height='12'/>"
    }
    // 处理幸运礼物
    private fun getWinCount(win: LuckyWin) {
        showWin(win)
    }
    
    /**
     * Same as getStringImage but for the icon_zs_num digit drawables, with no size attributes.
     */
    private fun getZsStringImage(position: Int): String {
        return "<img src = '" + resources.getIdentifier("icon_zs_num$position", "drawable", context.packageName) + "'/>"
    }

    /**
     * 隐藏礼物
     */
    internal fun hideGiftEffects(time: Int) {

            // Without animation the views are reset and the listener is called at once; the gift
            // is read before currentGift is cleared so the callback still receives it.
            if (!anim) {
                isDismissing = true
                findViewById<NumView>(R.id.giftCountView).toGone()
                findViewById<TextView>(R.id.tvSmallWin).toInVisible()
                findViewById<FrameLayout>(R.id.flContent).removeAllViews()
                isShowing = false
                val gift = currentGift
                isDismissing = false
                currentGift = null
                if (onDismissListener != null) {
                    onDismissListener!!.onDismiss(this, gift)
                }
                return
            }
            // The exit fades alpha from 1 to 0 and moves X from the current translationX to 50dp,
            // speeding up as it goes.
            if (transXOut == null) {
                val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                val transXAnim = ObjectAnimator.ofFloat(this, "X", translationX, 50f.dp)
                transXOut = AnimatorSet()
                transXOut!!.playTogether(alphaAnim, transXAnim)
                transXOut!!.interpolator = AccelerateInterpolator()
                transXOut!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        isDismissing = true
                    }

                    // Alpha and translationX are restored so the next showGiftEffects starts from
                    // a visible, unshifted row; the listener fires only if a gift was set.
                    override fun onAnimationEnd(animation: Animator) {
                        alpha = 1.0f
                        translationX = 0.0f
                        findViewById<NumView>(R.id.giftCountView).visibility = View.GONE
                        findViewById<TextView>(R.id.tvSmallWin).visibility = View.INVISIBLE
                        findViewById<FrameLayout>(R.id.flContent).removeAllViews()
                        isShowing = false
                        val gift = currentGift
                        if (gift != null) {
                            isDismissing = false
                            currentGift = null
                            if (onDismissListener != null) {
                                onDismissListener!!.onDismiss(this@GiftChannelLayout, gift)
                            }
                        }
                    }
                })
            }
            // The duration comes from the caller: timer() passes the same show time it waited, and
            // cancelAnim passes 0.
            transXOut!!.duration = time.toLong()
            transXOut!!.start()

    }
    /**
     * Inflates the row layout into this FrameLayout; a tap on the sender's avatar asks the
     * listener to show details for the current gift.
     */
    private fun intiView() {
        LayoutInflater.from(context).inflate(R.layout.module_room_view_gift_effects_new, this)
        findViewById<SimpleDraweeView>(R.id.fromUserHead).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                if (currentGiftListener != null && currentGift != null) {
                    currentGiftListener!!.showUserDetail(currentGift)
                }
            }
        })
        findViewById<TextView>(R.id.fromUserName).isSelected = true
        val view1 = findViewById<TextView>(R.id.toUser)
        view1.isSelected = true
    }


    // 幸运礼物 大倍数
    private fun showBigWinEffects(format: CharSequence, giftId: Long) {
        // Replaces anything in flContent with a RoomWinView, which removes itself when
        // scienceLottieAnim calls back. It is placed bottom-left with 45dp and 50dp margins, flies
        // in over 120ms from an offset of 300 and -300 while scaling from 2.5 by 2 down to 1, and
        // then plays its Lottie animation.
        val flContent = findViewById<FrameLayout>(R.id.flContent)
        flContent.removeAllViews()
        val winView = RoomWinView(context, format, giftId)
        winView.scienceLottieAnim {
            flContent.removeView(winView)
        }
        flContent.addView(winView)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = 45.dp
        params.leftMargin = 50.dp
        params.gravity = Gravity.BOTTOM
        winView.layoutParams = params
        val animX = ObjectAnimator.ofFloat(winView, "translationX", 300f, 0f).setDuration(120)
        val animY = ObjectAnimator.ofFloat(winView, "translationY", -300f, 0f).setDuration(120)
        val animScaleX = ObjectAnimator.ofFloat(winView, "scaleX", 2.5f, 1f).setDuration(120)
        val animScaleY = ObjectAnimator.ofFloat(winView, "scaleY", 2f, 1f).setDuration(120)
        val animatorSet = AnimatorSet()
        animatorSet.play(animScaleX).with(animScaleY).with(animX).with(animY)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                winView.playAnimationLottie()
            }

        })
        animatorSet.start()
        // BIG_GIFT gifts also ask the listener for the large gift display.
        if (currentGift != null && currentGift!!.giftType == GiftType.BIG_GIFT.type) {
            if (currentGiftListener != null) {
                currentGiftListener!!.showGiftBig(currentGift)
            }
        }
    }
    // 幸运礼物  小倍数
    private fun showSmallWinEffect() {
        // tvSmallWin scales down from 1.5 while alpha rises from 0.4 over 200ms. The fade back to
        // 0.4 is chained after that and also has an 1800ms delay, so it runs from 2000ms to
        // 2200ms, and then the view is hidden.
        findViewById<TextView>(R.id.tvSmallWin).visibility = View.VISIBLE
        val smallAlpha = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvSmallWin), "scaleX", 1.5f, 1.0f).setDuration(200)
        val smallScaleX = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvSmallWin), "scaleY", 1.5f, 1.0f).setDuration(200)
        val scaleX = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvSmallWin), "alpha", 0.4f, 1.0f).setDuration(200)
        val alpha = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvSmallWin), "alpha", 1.0f, 0.4f).setDuration(200)
        alpha.startDelay = 1800
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(smallScaleX).with(smallAlpha).before(alpha)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                findViewById<View>(R.id.tvSmallWin).visibility = View.INVISIBLE
            }
        })
        animatorSet.start()
    }


    /**
     * Same fly-in and Lottie sequence as showBigWinEffects, but with RoomSoHaWinView and no
     * big-gift callback.
     */
    private fun showSoHaGiftWinEffects(format: CharSequence, giftId: Long) {
        val flContent = findViewById<FrameLayout>(R.id.flContent)
        flContent.removeAllViews()
        val winView = RoomSoHaWinView(context, format, giftId)
        winView.scienceLottieAnim {
            flContent.removeView(winView)
        }
        flContent.addView(winView)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = 45.dp
        params.leftMargin = 50.dp
        params.gravity = Gravity.BOTTOM
        winView.layoutParams = params
        val animX = ObjectAnimator.ofFloat(winView, "translationX", 300f, 0f).setDuration(120)
        val animY = ObjectAnimator.ofFloat(winView, "translationY", -300f, 0f).setDuration(120)
        val animScaleX = ObjectAnimator.ofFloat(winView, "scaleX", 2.5f, 1f).setDuration(120)
        val animScaleY = ObjectAnimator.ofFloat(winView, "scaleY", 2f, 1f).setDuration(120)
        val animatorSet = AnimatorSet()
        animatorSet.play(animScaleX).with(animScaleY).with(animX).with(animY)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                winView.playAnimationLottie()
            }

        })
        animatorSet.start()

    }

    /**
     * 检测是否可以更新数量
     */
    private fun showWaitingGift() {
        "${mWaitingGift?.endNum}"
        // Merges the queued repeat into the shown gift and animates the count on to the new total;
        // currentGift must be set here.
        if (mWaitingGift != null) {
            // The exit countdown is stopped so the row stays up while the count continues.
            if (mTimer != null) {
                mTimer!!.cancel()
                mTimer = null
            }
            // The wins of both gifts are combined on currentGift and that list is handed to the
            // waiting gift; if the current gift has none, the waiting gift keeps its own.
            if (currentGift!!.luckyWinList.size > 0) { //先把当前的合并再设置
                currentGift!!.addWins(mWaitingGift!!.luckyWinList)
                mWaitingGift!!.luckyWinList = currentGift!!.luckyWinList
            }
            // Totals are summed, for example a current endNum of 10 and a waiting endNum of 5 make
            // the new current endNum 15.
            mWaitingGift!!.endNum = mWaitingGift!!.endNum + currentGift!!.endNum
            "${currentGift?.endNum}"
            "${currentGift?.count}"
            currentGift = mWaitingGift
            mWaitingGift = null
            showZoom(currentGift!!)
        }
    }
     
    /**
     * 展示赢款
     */
    private fun showWin(win: LuckyWin) {
        //重新启动退出倒数
        timer()
        // Each win has already restarted the exit countdown. SOHA_Gift wins draw winCount digit by
        // digit with icon_zs_num images and end with icon_zs_fan; for example 1200 gives the
        // images for 1, 2, 0 and 0.
        if (currentGift != null && currentGift!!.giftType == GiftType.SOHA_Gift.type ) {
            val mStr=StringBuilder()
            win.winCount.toString().toCharArray().forEach { aChar ->
                mStr.append(getZsStringImage(aChar.toString().toInt()))
            }
            val format = Html.fromHtml(mStr.append("<img src = '" + R.drawable.icon_zs_fan + "'/>").toString(), msgImageGetter, null)
            showSoHaGiftWinEffects(SpannableStringBuilder(format), win.giftId)
            // Only when the local user sent the gift: a sound unless muted, vibration if enabled,
            // and addSb when the catalog entry has showWinEffect 1.
            if (currentGift!!.fromUserId==userId){
                val session = LiveSession
                if (!session.isCloseSound) SoundPoolUtil.create(context,R.raw.biu)
                if (session.isOpenShock){
                    val  v = context.getSystemService (Context.VIBRATOR_SERVICE) as Vibrator
                    //等待时间 震动时间 等待时间 震动时间
                   val arr = longArrayOf(100,10,100,1000);
                // A repeat index of -1 plays the pattern once.
                v.vibrate(arr, -1);}
                // Looked up by giftId in the catalog; with no match it is null, so addSb is
                // skipped. When it is 1, the listener must be set because of the !!.
                val showWinEffect = GiftManager?.allGiftList?.find { it.giftId == currentGift?.giftId }?.showWinEffect
                if (showWinEffect==1){ currentGiftListener!!.addSb(this,findViewById(R.id.rlGiftInfo),win)}
            }
        } else if (win.winCount < 500) {
            findViewById<TextView>(R.id.tvSmallWin).text = "中" + win.winCount + "大奖"
            showSmallWinEffect()
        } else {

            // Same digit-image build with lucky_num drawables and lucky_bei, then the same
            // sender-only sound, vibration and addSb steps.
            val mStr=StringBuilder()
            win.winCount.toString().toCharArray().forEach { aChar ->
                mStr.append(getStringImage(aChar.toString().toInt()))
            }
            val format = Html.fromHtml(mStr.append("<img src = '" + R.drawable.lucky_bei + "'/>").toString(), msgImageGetter, null)
            showBigWinEffects(SpannableStringBuilder(format), win.giftId)
            if (currentGift!!.fromUserId==userId){
                val session = LiveSession
                if (!session.isCloseSound) SoundPoolUtil.create(context,R.raw.biu)
                if (session.isOpenShock){
                    val  v = context.getSystemService (Context.VIBRATOR_SERVICE) as Vibrator
                    //等待时间 震动时间 等待时间 震动时间
                    val arr = longArrayOf(100,10,100,1000);
                    v.vibrate(arr, -1)}
                val showWinEffect = GiftManager?.allGiftList?.find { it.giftId == currentGift?.giftId }?.showWinEffect
                if (showWinEffect==1){ currentGiftListener!!.addSb(this,findViewById(R.id.rlGiftInfo),win)}
            }

        }


    }


    /**
     * A count of 520 or more involving the local user, as sender or receiver, is also posted to
     * the public chat. FragmentManager.findFragment throws if this view is not inside a fragment.
     */
    private fun showZoom(gift: Gift) {

        val isMySelf = gift.fromUserId == userId || gift.toUserId == userId

        if (gift.count >= 520 && isMySelf){
            FragmentManager.findFragment<TopLayerFragment>(this).updateRoomUI(5, Chat().giftToChat(gift))  //显示到公屏
        }
        // The listener is replaced on every call. When the count animation ends on a row that is
        // still showing, a queued repeat is merged if there is one, and otherwise the exit
        // countdown starts.
        findViewById<NumView>(R.id.giftCountView).setOnAnimatorListener(object : NumView.OnAnimatorListener {
            override fun onAnimatorEnd() {
                if (isShowing()) {
                    if (mWaitingGift != null) {
                        showWaitingGift()
                    } else {
                        timer()
                    }
                }
            }
        })

        // Counts up to endNum, animated only when anim is true.
        findViewById<NumView>(R.id.giftCountView).setNum(gift.endNum, anim)

    }

    /**
     * For example a count of 100 shows for 3000ms, and a count of 99 for 1500ms.
     */
    fun getGiftShowTime(gift: Gift?): Int = if (gift != null && gift.count > 99) 3000 else 1500



    /**
     * 重新计数器启动,等待退出
     */
    private fun timer() {
        if (mTimer != null) mTimer!!.cancel()

        val showTime = getGiftShowTime(currentGift)
        // The interval equals the total, so only onFinish matters. It hides the row with an exit
        // that lasts as long as the wait, for example 1500ms of wait then 1500ms of fade.
        mTimer = object : CountDownTimer(showTime.toLong(), showTime.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (isShowing) {
                    hideGiftEffects(showTime)
                }
            }
        }.start()
    }

    /**
     * 立即取消显示
     */
    fun cancelAnim() {
        // Does nothing when no gift is showing.
        if (!isShowing) {
            return
        }
        // Cleared before hiding so pending callbacks in showZoom and the slide-in do nothing.
        isShowing = false

        if (mTimer != null) mTimer!!.cancel()

        hideGiftEffects(0)
    }

    fun isShowing(): Boolean = isShowing

    /**
     * isSameGift
     */
    fun isSameGift(gift: Gift): Boolean = (currentGift != null && currentGift == gift)


    /**
     * receiveSameGift
     */
    fun receiveSameGift(gift: Gift?) {

        // The first repeat is stored and later ones are merged into it with mergeGift.
        if (mWaitingGift == null) {

            mWaitingGift = gift

        } else {

            mWaitingGift!!.mergeGift(gift!!)

        }

        // Merged right away only when the count animation has already finished and the row is not
        // leaving; otherwise the NumView end callback in showZoom picks it up.
        if (!isDismissing && mTimer != null) {

            showWaitingGift()

        }


    }


    /**
     * Takes effect on the next show or hide.
     */
    fun setAnim(anim: Boolean) {

        this.anim = anim

    }

    // 赢钱动画
    private var currentGiftListener: OnCurrentListener? =null

    fun setOnGiftListener(listener: OnCurrentListener?) {
        currentGiftListener = listener
    }
     /**
      * Callbacks for avatar taps, big-gift display and the winner effect that addSb attaches to
      * the gift info row.
      */
     interface OnCurrentListener{
        fun showUserDetail(  gift: Gift?)
        fun showGiftBig(  gift: Gift?)

         fun addSb(giftChannelLayout: GiftChannelLayout, rlGiftInfo: RelativeLayout?, luckyWin: LuckyWin?)
    }
  // 设置消失回调监听
    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }
    /**
     * Receives the gift that was just hidden, after the row has been reset.
     */
    interface OnDismissListener {
        fun onDismiss(channelLayout: GiftChannelLayout?, gift: Gift?)
    }
    /**
     * 显示gift
     */
    fun showGiftEffects(gift: Gift) {

        // State is set before the views are bound so slide-in and count callbacks find the gift
        // and a showing row.
        currentGift = gift

        isShowing = true

        // Name, image URLs and showWinEffect are taken from the catalog entry with the same giftId. If
        // there is no match, the gift keeps its own values.
        for (gift1 in GiftManager.allGiftList) {

            if (gift1.giftId == gift.giftId) {

                gift.imgUrl = gift1.imgUrl

                gift.gifUrlMin = gift1.gifUrlMin

                gift.giftName = gift1.giftName

                currentGift?.showWinEffect = gift1.showWinEffect

                break

            }

        }

        // Binds the animation, avatar and sender name; blanks in names are replaced through
        // StringKit.
        findViewById<PhotoView>(R.id.ivGift).setWebpAnim(gift.gifUrlMin)
        findViewById<SimpleDraweeView>(R.id.fromUserHead).setImageURI(gift.headUrl)



        findViewById<TextView>(R.id.fromUserName).text = gift.fromName?.let { StringKit.replaceBlank(it) }
            // A gift to the local user gets its own background and shows the receiver as "你".
            if (gift.toUserId == userId) {

                findViewById<RelativeLayout>(R.id.rlGiftInfo).setBackgroundResource(R.drawable.gift_channel_bg_me)

                findViewById<TextView>(R.id.toUserName).text =  ("你")

            } else {

                findViewById<RelativeLayout>(R.id.rlGiftInfo).setBackgroundResource(R.drawable.gift_channel_bg)

                findViewById<TextView>(R.id.toUserName).text =  (gift.toName)?.let { StringKit.replaceBlank(it) }

            }

        // Slide-in moves the whole row from -200dp to 0 in 150ms, and at the same time moves
        // ivGift from 0 to 130dp in 300ms. The count starts only after both finish, if the gift is
        // still showing.
        if (anim) {

            //x轴动画
            if (transXIn == null) {

                val transXAnim = ObjectAnimator.ofFloat(this, "X", (-200f).dp, 0f).setDuration(150)

                val transXAnim2 = ObjectAnimator.ofFloat(findViewById<PhotoView>(R.id.ivGift), "X", 0f, 130f.dp).setDuration(300)

                transXIn = AnimatorSet()

                transXIn!!.playTogether(transXAnim, transXAnim2)

                transXIn!!.interpolator = AccelerateInterpolator()


                transXIn!!.addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        if (currentGift != null) {

                            if (isShowing) {

                                showZoom(currentGift!!)

                            }

                        }

                    }

                })

            }

            transXIn!!.start()

        } else {

            // Without animation the count starts at once.
            showZoom(currentGift!!)

        }

    }

    /**
     * Wraps the single win in a list for addWins. While the row is leaving, the win is stored only
     * on mWaitingGift and is dropped if there is none. Otherwise it is added to currentGift, which
     * must be set, and its effect is shown.
     */
    fun showLuckyWin(win: LuckyWin) {
        val winlist= mutableListOf<LuckyWin>()
        winlist.add(win)
        if (isDismissing) { //正在退出时，只记到等待的礼物上
            mWaitingGift?.addWins(winlist)
            return
        }
        currentGift!!.addWins(winlist)
        getWinCount(win)
    }
    
}
