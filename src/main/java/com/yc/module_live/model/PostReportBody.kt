package com.yc.module_live.model

//举报
data class PostReportBody(
        var toUserId:Long = 0L,
        var reportType:Int = 0,
        var content: String? = null,
        var imgList:List<String>? = null
        )
