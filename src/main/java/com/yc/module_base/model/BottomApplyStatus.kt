/*
 * Mic-button states with int codes from 0 to 3.
 */
package com.yc.module_base.model

/** 底部上麦按钮状态 */
enum class BottomApplyStatus(val status: Int) {
    APPLY_DEF(0), APPLYING(1), VOICE(2), NO_VOICE(3)
}
