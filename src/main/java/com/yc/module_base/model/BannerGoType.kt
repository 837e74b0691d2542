/*
 * Banner target kinds, each carrying its int code in type.
 */
package com.yc.module_base.model

enum class BannerGoType(val type: Int) {
    ROOM(1), H5(2), Poster(3)
}
