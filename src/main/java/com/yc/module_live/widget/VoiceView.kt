/*
 * Builds voice-room mic seats from a Room and keeps them in step with later mic events. showVoice
 * rebuilds three pieces of state together: the users map and the locked set, both keyed by mic
 * order, and the seats list, whose index equals the mic order. Every later event edits the maps
 * and calls bindSeat for the affected order, which redraws that seat from the maps. A seat shows
 * its user first, else its lock, else the empty label.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toInVisible
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.Emoji
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomPkData
import com.yc.module_base.model.RoomVoiceViewType
import com.yc.module_base.model.User
import com.yc.module_live.R

/**
 * 语音房麦位：0 号为主持麦，其余按麦序排成每行 4 个。空麦显示“N号麦”，锁住的麦显示“已锁”
 */
class VoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val ROW_SIZE = 4

        /** 各布局的麦位数（含主持麦），与 pb RoomLayoutMode 一致：九麦、七麦、五麦、单麦，表演麦同九麦 */
        fun micCount(micNum: Int?): Int = when (micNum) {
            // Any micNum not listed here, null included, gives 9 seats.
            RoomVoiceViewType.EightMic.type -> 7
            RoomVoiceViewType.SixMic.type -> 5
            RoomVoiceViewType.OneMic.type -> 1
            else -> 9
        }
    }

    /**
     * Index equals mic order; bindSeat relies on this.
     */
    private val seats = arrayListOf<View>()
    private val users = HashMap<Int, User>()
    private val locked = HashSet<Int>()
    private var videoUserId: Long? = null
    private var onMicClick: ((micOrder: Int, user: User?, isLock: Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setOnMicClickListener(listener: (micOrder: Int, user: User?, isLock: Boolean) -> Unit) {
        onMicClick = listener
    }

    /** 按房间的麦位布局、麦上用户和锁麦重建麦位 */
    fun showVoice(room: Room?, lifecycle: Lifecycle) {
        if (room == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        reset()
        users.clear()
        locked.clear()
        // Users with a null or negative micOrder are left off the seats.
        room.micList?.forEach { u -> u.micOrder?.takeIf { it >= 0 }?.let { users[it] = u } }
        room.micLockedList?.let { locked.addAll(it) }
        videoUserId = room.videoMicUser?.userId
        val count = micCount(room.micNum)
        var row: LinearLayout? = null
        for (order in 0 until count) {
            // Seat 0 gets a row of its own, then new rows start at 1, 5 and 9; e.g. 7 seats give
            // rows [0], [1–4], [5, 6].
            if (order == 0 || (order - 1) % ROW_SIZE == 0) {
                row = LinearLayout(context).apply { orientation = HORIZONTAL }
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            val seat = LayoutInflater.from(context).inflate(R.layout.module_room_mic_item, row, false)
            // Looks up the user and the lock at click time, so later mic events are reflected.
            seat.setOnClickListener { onMicClick?.invoke(order, users[order], order in locked) }
            // Zero width with weight 1 splits each row equally. The row is never null here,
            // because order 0 always creates one.
            row!!.addView(seat, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            seats.add(seat)
            bindSeat(order)
        }
    }

    fun reset() {
        removeAllViews()
        seats.clear()
    }

    /** 麦位上的用户，空麦为 null */
    fun micUser(micOrder: Int): User? = users[micOrder]

    private fun bindSeat(order: Int) {
        // Orders beyond the built seats, such as users on a mic this layout lacks, are ignored.
        val seat = seats.getOrNull(order) ?: return
        val user = users[order]
        val name = seat.findViewById<TextView>(R.id.tvSeatName)
        val avatar = seat.findViewById<ImageView>(R.id.ivSeat)
        when {
            user != null -> {
                name.text = user.nickName ?: user.userId.toString()
                avatar.loadImage(user.picture, drawable(R.drawable.icon_app_def), isCircle = true)
            }
            order in locked -> {
                name.text = "已锁"
                avatar.setImageResource(R.drawable.icon_room_mic_locked)
            }
            else -> {
                name.text = if (order == 0) "主持" else "${order}号麦"
                avatar.setImageResource(R.drawable.icon_room_mic_empty)
            }
        }
        val heat = seat.findViewById<TextView>(R.id.tvSeatHeat)
        // Invisible rather than gone keeps the seat's space when it is empty; a null heat shows 0.
        if (user != null) {
            heat.text = (user.heat ?: 0L).toString()
            heat.toVisible()
        } else heat.toInVisible()
        val mute = seat.findViewById<ImageView>(R.id.ivSeatMute)
        if (user?.isMicCloseVoice == true) mute.toVisible() else mute.toGone()
        val video = seat.findViewById<View>(R.id.ivSeatVideo)
        if (user != null && user.userId == videoUserId) video.toVisible() else video.toGone()
        seat.findViewById<View>(R.id.ivSeatWave).toInVisible()
    }

    fun userUpMic(user: User) {
        val order = user.micOrder ?: return
        // Removes any earlier seat of this user and, if one was found, rebinds all seats so the
        // old seat shows empty. E.g. moving from 3 to 5 clears 3, then fills 5, replacing whoever
        // was there.
        users.entries.removeAll { it.value.userId == user.userId }.also { if (it) seats.indices.forEach(::bindSeat) }
        users[order] = user
        bindSeat(order)
    }

    fun userDownMic(micOrder: Int) {
        users.remove(micOrder)
        bindSeat(micOrder)
    }

    fun lockMic(micOrder: Int, lock: Boolean) {
        if (lock) locked.add(micOrder) else locked.remove(micOrder)
        bindSeat(micOrder)
    }

    fun changeMic(user: User, oldOrder: Int) {
        // Clears the old seat explicitly before userUpMic places the user at the new order.
        users.remove(oldOrder)
        bindSeat(oldOrder)
        userUpMic(user)
    }

    fun setMicSilence(userId: Long?, silence: Boolean) {
        users.entries.firstOrNull { it.value.userId == userId }?.let {
            // Edits the stored User in place, so later binds keep the flag; an unknown user is
            // ignored.
            it.value.isMicCloseVoice = silence
            bindSeat(it.key)
        }
    }

    fun updateHeat(userId: Long, heat: Long) {
        users.entries.firstOrNull { it.value.userId == userId }?.let {
            it.value.heat = heat
            bindSeat(it.key)
        }
    }

    /** 说话中的用户显示声浪 */
    fun speak(userIds: List<Long>) {
        // Only occupied seats are touched; bindSeat has already hidden the wave on empty ones.
        users.forEach { (order, user) ->
            seats.getOrNull(order)?.findViewById<View>(R.id.ivSeatWave)?.let {
                if (user.userId in userIds) it.toVisible() else it.toInVisible()
            }
        }
    }

    /** 麦上表情：在用户的麦位上显示表情图 */
    fun showEmoji(emoji: Emoji) {
        val order = users.entries.firstOrNull { it.value.userId == emoji.user?.userId }?.key ?: return
        seats.getOrNull(order)?.findViewById<ImageView>(R.id.ivSeatEmoji)?.run {
            loadImage(emoji.pic)
            toVisible()
            postDelayed({ toGone() }, 3000)
        }
    }

    /** PK 中显示两边热度，null 为结束 */
    fun showPk(data: RoomPkData?) {
        // tvPk is looked up in the parent view, not in this layout; without it the call does
        // nothing.
        val tvPk = (parent as? View)?.findViewById<TextView>(R.id.tvPk) ?: return
        if (data == null) tvPk.toGone() else {
            tvPk.text = "${data.redHeat} : ${data.blueHeat}"
            tvPk.toVisible()
        }
    }

    fun setVideoUser(userId: Long?) {
        videoUserId = userId
        // All seats are rebound because the video icon may move from one seat to another.
        seats.indices.forEach(::bindSeat)
    }
}
