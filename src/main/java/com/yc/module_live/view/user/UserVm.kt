/*
 * Holds the room, the online user list and the entry point for the room user list screen, all read
 * once from the map passed into the view model.
 */
package com.yc.module_live.view.user

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Room
import com.yc.module_base.model.User

class UserVm(app: Application, map: MutableMap<String, Any?>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle){

    val userList: ArrayList<User>? = map["user_list"] as? ArrayList<User>
    val room: Room? = map["room"] as? Room
    /**
     * If from_type is missing or not an Int, it falls back to FROM_USER_LIST, which is 0, the same
     * default getData uses for a missing extra.
     */
    val fromType: Int = map["from_type"] as? Int ?:FROM_USER_LIST

    companion object {

        //data
        const val FROM_USER_LIST= 0 //页面
        const val FROM_INPUT= 1 //房间输入框
        const val FROM_MANAGE = 2 //房间管理

    }


}
