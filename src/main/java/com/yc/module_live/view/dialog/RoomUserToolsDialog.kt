/*
 * Shows a bottom popup of room tools. Two toggles flip the gift-effect and gift-display flags in
 * LiveSession, share runs the caller's callback, exchange opens a web page, and the voice item
 * flips the room's voice flag and posts it on the event bus. All views are wired in onCreate, so
 * setEffect and setGift only work once the layout is inflated.
 */
package com.yc.module_live.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.LiveSession
import com.yc.module_base.model.Room
import com.yc.module_live.R

/**
@Description:房间内操作栏
 */
@SuppressLint("ViewConstructor")
class RoomUserToolsDialog(
    context: Context,
    val room: Room?,
    private var onShare: () -> Unit
) : BottomPopupView(context) {

    /**
     * Every findViewById below depends on the ids in this layout.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.module_room_user_tools_dialog
    }

    override fun onCreate() {
        super.onCreate()

        /**
         * 特效
         */
        var lastEffectClick: Long = 0L
        findViewById<RelativeLayout>(R.id.rlEffect).setOnClickListener {
            // The stored time is updated before the check, so a click within 500 ms of the
            // previous click is dropped, even if that click was dropped too. With clicks at 1000,
            // 1300 and 1700 ms, only the first runs. The first click always passes because the
            // stored time starts at 0.
            val interval = System.currentTimeMillis() - lastEffectClick
            lastEffectClick = System.currentTimeMillis()
            if (interval < 500)
                return@setOnClickListener

            if (LiveSession.getIsOpenSpecial()) {
                LiveSession.setIsOpenSpecial(false)
                toast("礼物特效关闭")
            } else {
                LiveSession.setIsOpenSpecial(true)
                toast("礼物特效打开")
            }
            // Redraw the icon from the flag just written so it shows the new state.
            setEffect()
        }

        /**
         * 礼物演示
         */
        var lastGiftClick: Long = 0L
        findViewById<RelativeLayout>(R.id.rlGift).setOnClickListener {
            val interval = System.currentTimeMillis() - lastGiftClick
            lastGiftClick = System.currentTimeMillis()
            if (interval < 500)
                return@setOnClickListener

            if (LiveSession.getIsOpenGift()) {
                LiveSession.setIsOpenGift(false)
                toast("礼物演示关闭")
            } else {
                LiveSession.setIsOpenGift(true)
                toast("礼物演示打开")
            }
            setGift()
        }

        //初始化状态
        setGift()
        // Set both icons from the stored flags before any click, so the popup opens in the current
        // state.
        setEffect()

        /**
         * 关闭
         */
        // 仅拦截点击，不做处理
        findViewById<RelativeLayout>(R.id.rlClose).setOnClickListener {
        }

        /**
         * 分享
         */
        var lastShareClick: Long = 0L
        findViewById<RelativeLayout>(R.id.rlShare).setOnClickListener {
            val interval = System.currentTimeMillis() - lastShareClick
            lastShareClick = System.currentTimeMillis()
            if (interval < 500)
                return@setOnClickListener
            // The callback runs before the popup closes; the same 500 ms debounce applies.
            onShare()
            dismiss()
        }

        /**
         * 兑换
         */
        if (LiveSession.getUser()?.hasExchange == true){
            // The entry shows only when the flag is exactly true; a null user hides it.
            findViewById<RelativeLayout>(R.id.rlExchange).toVisible()
        }else{
            findViewById<RelativeLayout>(R.id.rlExchange).toGone()
        }
        findViewById<RelativeLayout>(R.id.rlExchange).setOnClickListener {
            // Dismiss first, then open the web page screen with its address and title passed as
            // extras.
            dismiss()
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("h5_url", "https://activity.app.example/newExchangeCoin")
                putExtra("h5_title", "兑换")
            }
            context.startActivity(intent, null)
        }

        /**
         * 全麦
         */
        findViewById<RelativeLayout>(R.id.rlRoomVoice).setOnClickListener {
            // The event carries the new closed state, and the room copy is updated to match. With
            // a null room this check fails every time, so each click posts true and nothing is
            // stored.
            if (room?.isCloseRoomVoice == true) {
                LiveEventBus
                    .get(LiveBusEvent::class.java)
                    .post(LiveBusEvent(LiveBusEvent.LiveBusEventType.USER_IS_CLOSE_ROOM_VOICE, false))
                toast("打开全麦")
                room?.isCloseRoomVoice = false
            } else {
                LiveEventBus
                    .get(LiveBusEvent::class.java)
                    .post(LiveBusEvent(LiveBusEvent.LiveBusEventType.USER_IS_CLOSE_ROOM_VOICE, true))
                toast("关闭全麦")
                room?.isCloseRoomVoice = true
            }
        }
    }

    fun setEffect() {
        // The icon follows the session flag; this is called on create and after each toggle.
        if (LiveSession.getIsOpenSpecial()) {
            findViewById<ImageView>(R.id.ivEffect).setImageResource(R.drawable.icon_room_tools_effect)
        } else {
            findViewById<ImageView>(R.id.ivEffect).setImageResource(R.drawable.icon_room_tools_clsoe_effect)
        }
    }
    fun setGift() {
        if (LiveSession.getIsOpenGift()) {
            findViewById<ImageView>(R.id.ivGift).setImageResource(R.drawable.icon_room_tools_open_gift)
        } else {
            findViewById<ImageView>(R.id.ivGift).setImageResource(R.drawable.icon_room_tools_close_gift)
        }
    }

}
