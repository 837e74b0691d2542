package com.cydatia.module_main.model

/**
 * One-click login: the token the carrier sign-in gave.
 */
data class LoginThirdBody(
    val token: String? = null
)
