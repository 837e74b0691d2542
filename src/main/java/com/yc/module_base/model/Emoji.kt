/*
 * One model filled from two notifications: a mic sticker sets emojiId, while a recommendation sets
 * recType and values. recType stays null in the sticker case, and EmojiManager uses that to tell
 * the two cases apart.
 */
package com.yc.module_base.model

import com.yc.module_base.pb.NotifyRecCenter
import com.yc.module_base.pb.NotifySendMicSticker

/** 麦位表情（sId）或点击推荐（recType/values），pic/svga/name 由 EmojiManager 补全 */
class Emoji {
    var user: User? = null
    var emojiId: Int = 0
    /**
     * Stays at -1 until a notification sets it.
     */
    var micOrder: Int = -1
    var recType: Int? = null
    var values: List<Int>? = null
    var name: String? = null
    var pic: String? = null
    var svga: String? = null

    fun bufferToUser(body: NotifySendMicSticker) {
        user = User().apply { bufferToUser(body.user) }
        emojiId = body.sId
        micOrder = body.micOrder
    }

    fun bufferToUser(body: NotifyRecCenter) {
        user = User().apply { bufferToUser(body.user) }
        recType = body.rt.number
        values = body.valueList
        micOrder = body.micOrder
    }
}
