/*
 * Room creation fields: the background and theme ids default to 0, and the notice and title
 * default to null.
 */
package com.yc.module_live.model

data class PostCreateRoomBody(
        //背景Id
        var backGroundId:Int = 0,
        //话题Id
        var themeId:Int = 0,
        //房间公告
        var roomNotice:String? = null,
        //房间标题
        var roomTitle:String? = null
        )
