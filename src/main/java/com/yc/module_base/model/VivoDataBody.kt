/*
 * Request body holding a time, a cvType code, an oaid and its id type.
 */
package com.yc.module_base.model

data class VivoDataBody(
    val time: Long,
    val cvType: Int,
    val oaid: String,
    val idType: String,
)
