/*
 * Selectable PK duration option, unselected by default, with the THIRTY time type as its default.
 */
package com.yc.module_live.model

data class PkTime(
    //是否选择
    var isSelect:Boolean = false,
    var timeType:Int = PKTimeType.THIRTY.timeType,
)
