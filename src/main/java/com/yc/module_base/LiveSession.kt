/*
 * A process-wide singleton that keeps the signed-in user and app config in memory, mirrored in
 * Cache as Gson JSON, with the token kept under its own key. setUpdateUser fills in a missing
 * token and then passes to setUser, which writes both. quitLogin clears the user, the token and
 * the room id, but leaves the config and the setting flags. The flags read and write Cache on
 * every access, so they keep no in-memory copy.
 */
package com.yc.module_base

import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.utils.GsonUtil
import com.yc.module_base.model.AppConfig
import com.yc.module_base.model.User

/**
 * 登录会话：当前用户（缓存为 "user_info" 的 JSON）、令牌（"user_token"）、应用配置、房间与设置开关。
 */
object LiveSession {

    private const val KEY_USER = "user_info"
    private const val KEY_TOKEN = "user_token"
    private const val KEY_CONFIG = "app_config"

    /** 内存中的当前用户；只赋值不写缓存（启动时从缓存恢复用） */
    @get:JvmName("currentUser")
    @set:JvmName("currentUser")
    var user: User? = null

    private var config: AppConfig? = null

    /**
     * curRoomId is kept only in memory; quitLogin resets it to 0.
     */
    var curRoomId: Long = 0L

    /** 退出房间后关闭本地音频采集 */
    var closeLocalVoice: Boolean = false

    fun getUser(): User? = user

    /** 登录成功：保存用户并写入缓存，带令牌时一并保存令牌 */
    fun setUser(user: User) {
        this.user = user
        // The token is written only when it is non-empty, so a user without one leaves the
        // previously cached token in place.
        user.token?.takeIf { it.isNotEmpty() }?.let { Cache.put(KEY_TOKEN, it) }
        Cache.put(KEY_USER, GsonUtil.getGsonInstance().toJson(user))
    }

    /** 刷新个人信息：服务端未下发令牌时保留原令牌 */
    fun setUpdateUser(user: User?) {
        user ?: return
        // A missing token is taken from the in-memory user first, then from the cache. For
        // example, with a null user and cached "abc", the refreshed user gets "abc".
        if (user.token.isNullOrEmpty()) user.token = this.user?.token ?: Cache.getString(KEY_TOKEN)
        setUser(user)
    }

    /** 退出登录：清除会话、缓存的用户与令牌 */
    fun quitLogin() {
        user = null
        curRoomId = 0L
        Cache.put(KEY_USER, null)
        Cache.put(KEY_TOKEN, null)
    }

    val userId: Long get() = user?.userId ?: 0L

    /**
     * Lookup order: the in-memory user's token, then the cached token, then "".
     */
    val socketToken: String get() = user?.token ?: Cache.getString(KEY_TOKEN) ?: ""

    fun getConfig(): AppConfig? = config
        ?: Cache.getString(KEY_CONFIG)?.let { GsonUtil.getGsonInstance().fromJson(it, AppConfig::class.java) }?.also { config = it }

    fun setConfig(config: AppConfig?) {
        this.config = config
        // Passing null clears the memory copy and puts null under the config key.
        Cache.put(KEY_CONFIG, config?.let { GsonUtil.getGsonInstance().toJson(it) })
    }

    /** 特效开关 */
    var isOpenSpecial: Boolean
        get() = Cache.getBoolean("is_open_special", true)
        set(value) = Cache.put("is_open_special", value)

    /** 震动开关 */
    var isOpenShock: Boolean
        get() = Cache.getBoolean("is_open_shock", true)
        set(value) = Cache.put("is_open_shock", value)

    /** 关闭弹幕 */
    var isCloseBarrage: Boolean
        get() = Cache.getBoolean("is_close_barrage", false)
        set(value) = Cache.put("is_close_barrage", value)

    /** 关闭音效 */
    var isCloseSound: Boolean
        get() = Cache.getBoolean("is_close_sound", false)
        set(value) = Cache.put("is_close_sound", value)

    /**
     * These are function-style wrappers around the isOpenSpecial property.
     */
    fun getIsOpenSpecial(): Boolean = isOpenSpecial

    fun setIsOpenSpecial(open: Boolean) {
        isOpenSpecial = open
    }

    /** 是否显示机器人送礼 */
    fun getIsOpenGift(): Boolean = Cache.getBoolean("is_open_gift", true)

    /**
     * This flag exists only in Cache under "is_open_gift" and defaults to true.
     */
    fun setIsOpenGift(open: Boolean) = Cache.put("is_open_gift", open)
}
