/*
 * Mutable pair of a title and an image, both null until they are set.
 */
package com.yc.module_live.model

data class PostLiveInfoBody(
        //标题
        var title:String? = null,
        //图片
        var img:String? = null
        )
