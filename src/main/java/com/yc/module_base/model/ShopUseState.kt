/*
 * Use state, coded 0 for unused and 1 for used.
 */
package com.yc.module_base.model

enum class ShopUseState(val state: Int) {
    NO_USE(0), USE(1)
}
