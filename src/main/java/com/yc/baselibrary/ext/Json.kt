/*
 * Turns any object into a JSON string using the single shared Gson instance.
 */
package com.yc.baselibrary.ext

import com.yc.baselibrary.utils.GsonUtil

fun Any.toJson(): String = GsonUtil.getGsonInstance().toJson(this)
