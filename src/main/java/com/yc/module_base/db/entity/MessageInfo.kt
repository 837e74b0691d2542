/*
 * Private-message payload whose content string holds JSON, with a shape that depends on kind.
 */
package com.yc.module_base.db.entity

import com.yc.module_base.model.User

/** 私信内容：发送者、接收者、种类（1 文字，2 图片）和内容 json（TextMessage / ImageMessage） */
class MessageInfo {
    var fromUser: User? = null
    var toUser: User? = null
    var kind: Int? = null
    var content: String? = null
}
