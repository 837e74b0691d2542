package com.yc.baselibrary.cache

import android.content.Context
import android.content.SharedPreferences
import com.xueyu.kotlinextlibrary.appContext

/**
 * Small key/value store kept in SharedPreferences, so values survive a restart (token, privacy
 * consent, teenager-mode times, search history, cached user JSON).
 */
object Cache {

    private val sp: SharedPreferences get() = appContext.getSharedPreferences("cache", Context.MODE_PRIVATE)

    /** Stores a String, Boolean, Int, Long or Float (other values as their string); null removes the key. */
    fun put(key: String, value: Any?) {
        val e = sp.edit()
        when (value) {
            null -> e.remove(key)
            is Boolean -> e.putBoolean(key, value)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Float -> e.putFloat(key, value)
            else -> e.putString(key, value.toString())
        }
        e.apply()
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun getString(key: String, def: String? = null): String? = sp.getString(key, def)

    fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)

    fun getInt(key: String, def: Int = 0): Int = sp.getInt(key, def)

    fun getLong(key: String, def: Long = 0L): Long = sp.getLong(key, def)

    fun clear() {
        sp.edit().clear().apply()
    }
}
