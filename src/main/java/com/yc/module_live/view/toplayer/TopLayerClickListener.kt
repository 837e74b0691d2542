/*
 * A shared, stateless click listener whose onClick takes no action for any view.
 */
package com.yc.module_live.view.toplayer

import android.view.View

object TopLayerClickListener : View.OnClickListener {
    override fun onClick(v: View) {

    }

}
