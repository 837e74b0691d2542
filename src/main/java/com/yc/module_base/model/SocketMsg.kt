package com.yc.module_base.model

/** A room message from the socket: the server's message id and its protobuf body. */
class SocketMsg(val msgId: Int, val content: ByteArray)
