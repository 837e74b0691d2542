package com.yc.module_base.model

/** 待上传文件，url 为上传后的地址 */
data class UploadModel(
    val path: String,
    var url: String = "",
)
