/*
 * Turns vertical flings into room switches: an upward fling moves to the next room in the list, a
 * downward one to the previous. The gesture detector sees each touch while intercepting, without
 * taking it from children, and again in onTouchEvent. slide finds the current position from the
 * room that RoomVm holds and switches through the listener. It also asks for the next page when
 * the new room is the last one.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.yc.module_base.model.Room
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.yc.module_live.view.RoomVm
import kotlin.math.abs

/**
 * 上下滑动切换房间：上滑到列表中的下一个房间，下滑到上一个；滑到列表末尾时要下一页
 */
class RoomSlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnSlideListener {
        fun switchAnchor(index: Int)
        fun loadNextPage()
    }

    private var roomList: ArrayList<Room>? = null
    private var roomIndex = 0
    private var listener: OnSlideListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event keeps the detector tracking the gesture, so onFling can fire.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dy = e2.y - (e1?.y ?: e2.y)
            // A fling counts only if it travels a sixth of the height and is more vertical than
            // horizontal; e.g. a height of 1200 needs 200 px.
            if (abs(dy) < height / 6f || abs(velocityY) < abs(velocityX)) return false
            slide(if (dy < 0) 1 else -1)
            return true
        }
    })

    fun setRoomList(list: ArrayList<Room>?) {
        roomList = list
    }

    fun setRoomIndex(index: Int) {
        roomIndex = index.coerceAtLeast(0)
    }

    fun setOnSlideListener(listener: OnSlideListener) {
        this.listener = listener
    }

    /** 切到当前房间之后（1）或之前（-1）的房间；当前房间以房间页正在的房间为准（切换可能被拒绝） */
    fun slide(step: Int) {
        val list = roomList ?: return
        val curId = (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[RoomVm::class.java].room?.roomId }
        val cur = list.indexOfFirst { it.roomId == curId }.takeIf { it >= 0 } ?: roomIndex
        val index = cur + step
        // Stops at either end of the list with no callback.
        if (index !in list.indices) return
        roomIndex = index
        listener?.switchAnchor(index)
        if (index == list.size - 1) listener?.loadNextPage()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        detector.onTouchEvent(ev)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
