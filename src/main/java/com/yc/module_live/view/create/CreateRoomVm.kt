/*
 * Loads room themes and backgrounds in two separate requests and posts each to its LiveData. The
 * activity writes the chosen ids into themeId and backGroundId. createRoom sends those ids with
 * the title and notice, and posts the returned Room to createdRoom.
 */
package com.yc.module_live.view.create

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomBackground
import com.yc.module_base.model.RoomTheme
import com.yc.module_live.model.PostCreateRoomBody
import com.yc.module_live.view.RoomRepository

/**
 * 创建房间：话题与背景从服务器取，选中后连同标题、公告一起提交
 */
class CreateRoomVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val repository by lazy { RoomRepository() }

    val themeList = MutableLiveData<List<RoomTheme>>()
    val backgroundList = MutableLiveData<List<RoomBackground>>()
    val createdRoom = MutableLiveData<Room>()

    /**
     * Stays 0 until a choice is made, and stays 0 if the list is empty.
     */
    var themeId = 0
    var backGroundId = 0

    fun loadData() {
        // The two requests run independently, so either list may arrive first, or not at all if
        // its request fails.
        requestMix({ repository.getRoomTheme().check() }) { success { themeList.value = it } }
        requestMix({ repository.getRoomBackground().check() }) { success { backgroundList.value = it } }
    }

    fun createRoom(title: String, notice: String) {
        requestMix({
            repository.createRoom(PostCreateRoomBody(backGroundId = backGroundId, themeId = themeId, roomNotice = notice, roomTitle = title)).check()
        }) {
            loadingType = 1
            success { createdRoom.value = it }
        }
    }
}
