package com.yc.module_base.model

/** 修改资料，只提交非空字段 */
data class PostUserInfoBody(
    var nickName: String? = null,
    var picture: String? = null,
    var birth: String? = null,
    var gender: Int? = null,
    var signatures: String? = null,
    var labels: ArrayList<Int>? = null,
)
