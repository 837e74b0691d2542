// Stand-in for the app's umlibrary WeChat/QQ sign-in (a sign-in service, not available here). A sign-in completes
// at once with the account id that the setting "stub.signin.account" (System property) names, and is cancelled
// when none is set.
package com.laiwanya.umlibrary

import android.app.Activity

class LoginManager private constructor() {

    interface ThreeListener {
        fun reusltError(error: String)
        fun resultUserinfo(partner: String, data: Map<String, String>)
        fun reusltImport(msg: String)
    }

    fun startWxLogin(activity: Activity, listener: ThreeListener) = signIn("wechat", listener)

    fun startQQLogin(activity: Activity, listener: ThreeListener) = signIn("qq", listener)

    private fun signIn(partner: String, listener: ThreeListener) {
        val account = stubAccount()
        if (account == null) listener.reusltError("cancel")
        else listener.resultUserinfo(partner, mapOf("openid" to "$partner-$account", "access_token" to "token-$account"))
    }

    companion object {
        private val instance = LoginManager()

        fun getConfig(activity: Activity): LoginManager = instance
    }
}

/** The account a stand-in sign-in completes with; null means the user cancels. */
internal fun stubAccount(): String? = System.getProperty("stub.signin.account")?.takeIf { it.isNotBlank() }
