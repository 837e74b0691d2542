// Stand-in for the app's umlibrary one-click (carrier number) sign-in over UMeng U-Verify, a sign-in service not
// available here. No authorisation page is shown: oneKeyLogin answers at once with the account id that the setting
// "stub.signin.account" (System property) names as the token, and does nothing (cancelled) when none is set.
package com.laiwanya.umlibrary

import android.app.Activity
import com.umeng.umverify.view.UMAuthUIConfig

class VerifyLoginManager private constructor() {

    private var config: UMAuthUIConfig? = null

    fun init(activity: Activity, config: UMAuthUIConfig) {
        this.config = config
    }

    fun oneKeyLogin(activity: Activity, callback: (String) -> Unit) {
        if (config == null) return
        stubAccount()?.let(callback)
    }

    fun destroy() {
        config = null
    }

    companion object {
        private val instance = VerifyLoginManager()

        fun getConfig(): VerifyLoginManager? = instance
    }
}
