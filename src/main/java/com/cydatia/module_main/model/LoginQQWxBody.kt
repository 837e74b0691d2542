/*
 * Request body for thirdLogin; every field is nullable and defaults to null.
 */
package com.cydatia.module_main.model

data class LoginQQWxBody(
    val accessToken: String? = null,
    val loginType: Int? = null,
    val openId: String? = null
)
