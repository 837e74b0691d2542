package com.yc.module_base.websocket

import android.content.Context
import com.yc.module_base.ext.getSocketHallUrl

/** The app's socket session: connected (and authenticated) while the main screen lives. */
object AppSocket {

    /** connects to the hall address of the app config, unless connected; without a config it waits for the next call */
    fun logIn(context: Context) {
        val hallUrl = getSocketHallUrl() ?: return
        DiaochanSocket.INSTANCE.setSocketUrl(hallUrl)
        DiaochanSocket.INSTANCE.onStart(context)
    }

    fun logOut() {
        DiaochanSocket.INSTANCE.onDestroy()
    }
}
