/*
 * Callback interface taking a user id, set on NobleEnterView through setOnUserLianMaiListener.
 */
package com.yc.module_live.view.enter

interface OnUserLianMaiListener {

    fun userLianMaiListener(userId: Long)
}
