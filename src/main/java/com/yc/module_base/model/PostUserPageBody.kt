package com.yc.module_base.model

/** 按用户分页查询 */
data class PostUserPageBody(
    val userId: Long,
    val pageIndex: Int,
    val pageSize: Int,
)
