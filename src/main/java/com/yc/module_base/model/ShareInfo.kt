/*
 * Share content with title, text, url and image, all nullable.
 */
package com.yc.module_base.model

data class ShareInfo(
    var title: String? = null,
    var content: String? = null,
    var url: String? = null,
    var img: String? = null,
)
