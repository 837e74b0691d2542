/*
 * Mutable anchor data: the user id defaults to 0, while the title and image default to null.
 */
package com.yc.module_live.model

data class LiveInfo(
        var userId:Long = 0L,
        var anchorTitle:String? = null,
        var anchorImg:String? = null
        )
