package com.yc.module_live.model

//请求房间成员数据
data class PostMemberBody(
        var roomId:Long = 0L,
        //分页页数
        var pageIndex:Int = 1
        )
