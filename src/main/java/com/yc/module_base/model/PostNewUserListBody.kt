/*
 * Holds a mutable page index that stays null unless the caller sets it.
 */
package com.yc.module_base.model

data class PostNewUserListBody(
    var pageIndex: Int? = null,
)
