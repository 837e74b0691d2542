/*
 * Holds a gift version number, which defaults to 0 when not passed.
 */
package com.yc.module_base.model

data class PostGiftBody(
    val giftVersion: Int = 0,
)
