/*
 * Fills an Intent with the user agreement URL, title and is_no_token flag.
 */
package com.cydatia.module_main.view.login

import android.content.Intent

val UserAgreementIntentExtras: Intent.() -> Unit = {
    putExtra("h5_url", "http://h5.app.example/anchor")
    putExtra("h5_title", "用户协议")
    putExtra("is_no_token", true)
}
