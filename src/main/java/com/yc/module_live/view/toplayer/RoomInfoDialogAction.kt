/*
 * A stateless action that configures a string dialog builder by enabling showBehind and nothing
 * else.
 */
package com.yc.module_live.view.toplayer

import com.dratenia.hlj_dialog.model.CustomerDialogBuilder

object RoomInfoDialogAction : (CustomerDialogBuilder<String>) -> Unit {
    override fun invoke(builder: CustomerDialogBuilder<String>) {
        builder.showBehind(true)
    }

}
