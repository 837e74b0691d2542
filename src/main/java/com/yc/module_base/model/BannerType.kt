/*
 * Banner placements, each carrying its int code in type.
 */
package com.yc.module_base.model

enum class BannerType(val type: Int) {
    HOME(1), FIND(2)
}
