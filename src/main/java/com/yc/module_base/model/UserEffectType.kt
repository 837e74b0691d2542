package com.yc.module_base.model

/** 特效类型，与 pb EffectType 的取值一致 */
enum class UserEffectType(val role: Int) {
    Enter(0), Car(1), Head(2), Chat(3), Nameplate(4)
}
