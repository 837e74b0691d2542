/*
 * Request body pairing an optional sequence id with an optional time.
 */
package com.yc.module_base.db.entity

class MessageReqData(var seqId: Long? = null, var time: Long? = null)
