/*
 * Holds the room being edited, the selected theme id, and the theme list the activity observes.
 * The theme id starts from the room's own value. The theme list is loaded from RoomRepository.
 */
package com.yc.module_live.view.updateinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomTheme
import com.yc.module_live.view.RoomRepository

class UpdateRoomProfileVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val repository by lazy { RoomRepository() }

    /**
     * Read once at construction from the "room" map key. It is null when the key is missing or
     * holds another type.
     */
    val room = map["room"] as? Room

    val themeList = MutableLiveData<List<RoomTheme>>()

    /**
     * Defaults to 0 when the room or its themeId is absent. The activity overwrites it when a
     * theme is tapped.
     */
    var themeId = room?.themeId ?: 0

    fun loadThemes() {
        // Only the success branch is handled here, so themeList gets a value only when the checked
        // request succeeds.
        requestMix({ repository.getRoomTheme().check() }) { success { themeList.value = it } }
    }
}
