package com.cydatia.module_me.model

/** 删除照片墙的一张 */
data class PostDeletePictureBody(val id: Long?)
