/*
 * Caches the emoji list through GiftManager.requestMix, replacing it only on success. The list is
 * then used to fill name, pic and svga on incoming Emoji objects, and until it loads every sticker
 * lookup returns null.
 */
package com.yc.module_base.utils

import com.yc.baselibrary.net.exception.check
import com.yc.module_base.api.CommonService
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.Emoji
import com.yc.module_base.model.EmojiData
import com.yc.networklibrary.remote.RetrofitManager

/** 麦位表情：启动时拉取表情列表，收到表情消息时补全名称、图片与动画 */
object EmojiManager {

    private val emojis = ArrayList<EmojiData>()

    fun initEmojiList() {
        GiftManager.requestMix({ RetrofitManager().create(CommonService::class.java).getEmoticonList().check() }) {
            emojis.clear()
            emojis.addAll(it)
        }
    }

    /** 麦位表情按 sId 补全，列表中没有时返回 null；点击推荐原样返回 */
    fun getEmojiSvga(emoji: Emoji): Emoji? {
        if (emoji.recType != null) return emoji
        // The lookup is linear, and the first entry with a matching id wins.
        val data = emojis.firstOrNull { it.id == emoji.emojiId } ?: return null
        // Mutates and returns the same Emoji object rather than a new one.
        return emoji.apply {
            name = data.name
            pic = data.pic
            svga = data.svga
        }
    }
}
