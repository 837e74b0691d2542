/*
 * Wraps a mutable, nullable list of PictureModel entries that is null by default.
 */
package com.yc.module_base.model

data class PostPictureBody(
    var imgUrls: MutableList<PictureModel>? = null
)
