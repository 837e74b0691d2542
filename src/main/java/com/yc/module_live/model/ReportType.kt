/*
 * Holds a mutable report option: the type must be given, the name defaults to null and the option
 * starts unselected.
 */
package com.yc.module_live.model

data class ReportType(
    var name: String? = null,
    var type: Int,
    var isSelect: Boolean = false,
)
