// Stand-in for EasyFloat 2.x (com.lzf.easyfloat, not served): the system overlay permission.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {

    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the system page for the permission; the answer is what the system says once asked. */
    @JvmStatic
    fun requestPermission(activity: Activity, result: OnPermissionResult) {
        activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
        result.permissionResult(checkPermission(activity))
    }
}
