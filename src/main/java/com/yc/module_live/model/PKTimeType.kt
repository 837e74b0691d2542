/*
 * PK lengths; timeType is the minute count, so TEN is 10.
 */
package com.yc.module_live.model

/**
 * PK时长（分钟）
 */
enum class PKTimeType(val timeType: Int) {
    FIVE(5),
    TEN(10),
    FIFTEEN(15),
    THIRTY(30)
}
