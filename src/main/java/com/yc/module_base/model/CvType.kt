/*
 * Conversion kinds with codes 1 and 2.
 */
package com.yc.module_base.model

/** vivo 深度转化类型 */
enum class CvType(val type: Int) {
    REGISTER(1), PAY(2)
}
