/*
 * Phone login request body carrying a mobile number and a code.
 */
package com.cydatia.module_main.model

data class PhoneLoginBody(
    val mobile: String,
    val code: String
)
