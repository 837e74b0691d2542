package com.yc.module_base.ext

import com.yc.module_base.LiveSession
import com.yc.module_base.model.UserRole

/** 当前用户等级 */
fun getUserLevel(): Int = LiveSession.user?.grade ?: 0

/** 当前用户是否为认证主播 */
fun isAnchor(): Boolean = LiveSession.user?.isAuth == true

/** 当前用户是否隐身 */
val isStealth: Boolean get() = LiveSession.user?.isStealth == 1

/** 当前用户金币 */
val coin: Long get() = LiveSession.user?.coin ?: 0L

/** 当前用户身份（UserRole.role） */
val userIdentity: Int get() = LiveSession.user?.userStatus ?: UserRole.Normal.role

/** 房间长连接地址，来自应用配置 */
fun getSocketHallUrl(): String? = LiveSession.getConfig()?.socketHallUrl
