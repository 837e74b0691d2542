// Stand-in for UMeng Share's UMShareAPI (sign-in/share SDK, not served): the stand-in sign-ins answer directly, so
// there is no authorisation result to forward.
package com.umeng.socialize

import android.content.Context
import android.content.Intent

class UMShareAPI private constructor() {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        private val instance = UMShareAPI()

        @JvmStatic
        fun get(context: Context): UMShareAPI = instance
    }
}
