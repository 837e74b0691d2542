package com.yc.module_live.model

//MemberData 为空时返回的数据
data class MemberDataEmpty(
    val roleType:Int? = null)
