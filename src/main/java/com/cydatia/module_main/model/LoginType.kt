package com.cydatia.module_main.model

/**
 * Third-party login kinds, sent as LoginQQWxBody.loginType.
 */
enum class LoginType(val type: Int) {
    WEI_XIN(1),
    QQ(2)
}
