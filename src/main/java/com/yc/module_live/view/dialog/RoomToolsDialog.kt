/*
 * Shows a bottom popup of live-room tools. Most rows call one of the constructor callbacks and
 * then close the popup. The gift-effect and gift-display rows toggle flags on LiveSession in
 * place, and setEffect and setGift redraw their icons from those flags, both on create and after
 * every toggle. The all-mic row flips room.isCloseRoomVoice and posts the new closed state on
 * LiveEventBus. The exchange row is shown only when the session user has hasExchange, and it opens
 * a WebViewActivity.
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
 *  description : 房间内的工具
 */
@SuppressLint("ViewConstructor")
class RoomToolsDialog(
    context: Context,

    val room: Room?,


    private var onPwd: () -> Unit,
    private var endRoom: () -> Unit,
    private var pkStart: () -> Unit,
    private var onShare: () -> Unit,

    private var onDressUp: () -> Unit,

    private var showRoomProfile: () -> Unit,


    ) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.module_room_tools_dialog


    override fun onCreate() {
        super.onCreate()

        findViewById<RelativeLayout>(R.id.rlInfo).setOnClickListener {
            showRoomProfile.invoke()
            dismiss()
        }



        findViewById<RelativeLayout>(R.id.rlDress).setOnClickListener {
            onDressUp.invoke()
            dismiss()
        }

        val user = LiveSession.user


        // A null user or a null hasExchange hides the exchange row, the same as false.
        if (user?.hasExchange == true) {
            findViewById<RelativeLayout>(R.id.rlExchange).toVisible()
        } else {
            findViewById<RelativeLayout>(R.id.rlExchange).toGone()
        }


        // Sets the initial icon state from the current LiveSession flags before any click happens.
        setGift()
        setEffect()

        // The last-click time lives in this closure, so each popup instance starts at 0 and the
        // first click always passes the 500 ms check.
        var clickEffctTime = 0L

        findViewById<RelativeLayout>(R.id.rlEffect).setOnClickListener {
            // The timestamp is updated even when a click is skipped. With clicks at 1000 and 1300
            // ms, the gap is 300 ms and the second click is dropped. Steady taps every 300 ms keep
            // being dropped, because each tap resets the reference time.
            val firstClick = System.currentTimeMillis() - clickEffctTime
            clickEffctTime = System.currentTimeMillis()
            // 跳过重复的点击事件
            if (firstClick < 500) {
                return@setOnClickListener
            }


            // Flips the stored flag and shows a toast describing the new state. The popup stays
            // open so the user can see the icon change.
            if (LiveSession.getIsOpenSpecial()) {
                LiveSession.setIsOpenSpecial(false)
                "礼物特效关闭".toast()
            } else {
                LiveSession.setIsOpenSpecial(true)
                "礼物特效打开".toast()

            }

            // Redraws the icon only after the flag is written, so the icon matches the new value.
            setEffect()

        }


        var clickGiftTime = 0L
        // Uses the same 500 ms repeat-click guard as the effect row, with its own timestamp.
        findViewById<RelativeLayout>(R.id.rlGift).setOnClickListener {
            val firstClick = System.currentTimeMillis() - clickGiftTime
            clickGiftTime = System.currentTimeMillis()
            // 跳过重复的点击事件
            if (firstClick < 500) {
                return@setOnClickListener
            }
            if (LiveSession.getIsOpenGift()) {
                LiveSession.setIsOpenGift(false)
                "礼物演示关闭".toast()
            } else {
                LiveSession.setIsOpenGift(true)
                "礼物演示打开".toast()

            }
            setGift()
        }

        var clickShareTime = 0L
        // Also guarded, so a double tap does not call onShare twice before dismiss takes effect.
        findViewById<RelativeLayout>(R.id.rlShare).setOnClickListener {
            val firstClick = System.currentTimeMillis() - clickShareTime
            clickShareTime = System.currentTimeMillis()
            // 跳过重复的点击事件
            if (firstClick < 500) {
                return@setOnClickListener
            }
            onShare.invoke()
            dismiss()

        }


        findViewById<RelativeLayout>(R.id.rlRoomVoice).setOnClickListener {

            // Toggles the all-mic state. The event carries the new closed value, false when
            // reopening and true when closing, and the room flag is then set to match.
            if (room?.isCloseRoomVoice == true) {

                LiveEventBus.get(LiveBusEvent::class.java).post(
                    LiveBusEvent(
                        LiveBusEvent.LiveBusEventType.USER_IS_CLOSE_ROOM_VOICE, false
                    )
                )
                "打开全麦".toast()
                room.isCloseRoomVoice = false
            } else {
                // When room is null, every tap lands here and posts true, because there is no flag
                // to flip.
                LiveEventBus.get(LiveBusEvent::class.java).post(
                    LiveBusEvent(
                        LiveBusEvent.LiveBusEventType.USER_IS_CLOSE_ROOM_VOICE, true
                    )
                )
                "关闭全麦".toast()
                room?.isCloseRoomVoice = true
            }
        }


        findViewById<RelativeLayout>(R.id.rlClose).setOnClickListener {
            endRoom.invoke()
            dismiss()
        }



        findViewById<RelativeLayout>(R.id.rlPwd).setOnClickListener {
            onPwd.invoke()
            dismiss()
        }

        findViewById<RelativeLayout>(R.id.rlPk).setOnClickListener {
            pkStart.invoke()
            dismiss()
        }



        findViewById<RelativeLayout>(R.id.rlFans).setOnClickListener {
        }

        // Closes the popup first, then starts the web page through the popup's context with the
        // page address and title as extras.
        findViewById<RelativeLayout>(R.id.rlExchange).setOnClickListener {
            dismiss()
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("h5_url", "https://activity.live.example/newExchangeCoin")
            intent.putExtra("h5_title", "兑换")
            context.startActivity(intent, null)
        }
    }


    /**
     * Picks the effect icon from LiveSession.getIsOpenSpecial. It is called on create and after
     * each toggle.
     */
    fun setEffect() {
        if (LiveSession.getIsOpenSpecial()) {
            findViewById<ImageView>(R.id.ivEffect).setImageResource(R.drawable.icon_room_tools_effect)
        } else {
            findViewById<ImageView>(R.id.ivEffect).setImageResource(R.drawable.icon_room_tools_clsoe_effect)

        }
    }

    /**
     * Picks the gift icon from LiveSession.getIsOpenGift, mirroring setEffect.
     */
    fun setGift() {
        if (LiveSession.getIsOpenGift()) {
            findViewById<ImageView>(R.id.ivGift).setImageResource(R.drawable.icon_room_tools_open_gift)
        } else {
            findViewById<ImageView>(R.id.ivGift).setImageResource(R.drawable.icon_room_tools_close_gift)

        }
    }

}
