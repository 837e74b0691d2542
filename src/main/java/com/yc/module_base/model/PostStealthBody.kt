/*
 * Data class holding one mutable isStealth flag that defaults to false.
 */
package com.yc.module_base.model

data class PostStealthBody(
    var isStealth: Boolean = false
)
