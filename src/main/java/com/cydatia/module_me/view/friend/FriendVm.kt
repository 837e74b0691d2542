/*
 * Holds the starting tab type that FriendActivity supplies through setValue.
 */
package com.cydatia.module_me.view.friend

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.yc.baselibrary.view.base.BaseVm

class FriendVm(app: Application, map: Map<String,Any?>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle) {

    /**
     * Null when the map has no Int under "type".
     */
    val type: Int? = map["type"] as? Int

}
