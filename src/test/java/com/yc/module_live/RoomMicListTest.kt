package com.yc.module_live

import android.app.Application
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The room's mic list as the socket messages change it (4051 up, 4050 own up, 4055 down, 4059 move, 4054 own down). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomMicListTest {

    @Test
    fun micListInsertRemoveAndOrder() {
        val me = User(userId = 1, nickName = "me")
        val room = Room().apply { micList = arrayListOf(); curUser = me }
        // the same user twice keeps one entry, on the newer seat; a user without a seat is not added
        room.insertMicList(User(userId = 2, micOrder = 3))
        room.insertMicList(User(userId = 2, micOrder = 5))
        room.insertMicList(User(userId = 3, micOrder = null))
        assertEquals(listOf(2L to 5), room.micList!!.map { it.userId to it.micOrder })
        // my own seat, a move, a seat emptied by order
        room.insertOwnerMicList(0)
        assertEquals(0, room.isUpMicUser(me))
        room.changeMicOrder(2, 6)
        assertEquals(6, room.isUpMicUser(User(userId = 2)))
        assertEquals(2L, room.removeMicList(6))
        assertEquals(0L, room.removeMicList(6))
        assertEquals(-1, room.isUpMicUser(User(userId = 2)))
        // down myself
        room.removeOwnerMicList()
        assertNull(room.isUpMicUser(1L))
        assertEquals(-1, me.micOrder)
    }
}
