/*
 * Codes held in the isUse field of the dress models.
 */
package com.cydatia.module_me.model

/** 背包装扮是否正在使用 */
enum class IsUseState(val type: Int) {
    NO_USE(0), USE(1)
}
