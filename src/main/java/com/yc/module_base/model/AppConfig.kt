package com.yc.module_base.model

/** api/app/config 下发的应用配置 */
data class AppConfig(
    var socketHallUrl: String? = null,
    var hugGiftId: Long = 0L,
)
