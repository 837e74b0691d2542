package com.yc.module_base.model

/** 性别，与 pb Gender 的取值一致 */
enum class GenderType(val type: Int) {
    UNKNOWN(0), MAN(1), WOMAN(2)
}
