/*
 * Fills an Intent with the privacy page URL, title and is_no_token flag.
 */
package com.cydatia.module_main.view.login

import android.content.Intent

val PrivacyIntentExtras: Intent.() -> Unit = {
    putExtra("h5_url", "http://h5.app.example/conceal")
    putExtra("h5_title", "红桃用户隐私协议")
    putExtra("is_no_token", true)
}
