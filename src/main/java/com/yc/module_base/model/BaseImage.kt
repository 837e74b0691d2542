/*
 * Image reference whose id and path both default to null.
 */
package com.yc.module_base.model

data class BaseImage(
    var id: Long? = null,
    var imagePath: String? = null,
)
