/*
 * Banner entry where every field is nullable and both time fields stay unparsed strings.
 */
package com.yc.module_base.model

data class Banner(
    var id: Long? = null,
    var imgUrl: String? = null,
    var name: String? = null,
    var url: String? = null,
    var goType: Int? = null,
    var upTime: String? = null,
    var downTime: String? = null,
)
