/*
 * Holds the user list and room passed in through the base view model's map. A missing or wrongly
 * typed entry becomes null through the safe casts.
 */
package com.yc.module_live.view.dress

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Room
import com.yc.module_base.model.User

class DressVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle) {

    val userList: ArrayList<User>? = map["user_list"] as? ArrayList<User>
    val room: Room? = map["room"] as? Room

}
