package com.yc.module_base.model

import java.nio.ByteBuffer

/**
 * Head of a socket message: version (1 byte), message type (2 bytes) and body length (4 bytes), big-endian.
 */
class SocketMessageHead(val version: Byte, val protoType: Short, val length: Int) {
    val arrayByte: ByteArray
        get() = ByteBuffer.allocate(SIZE).put(version).putShort(protoType).putInt(length).array()

    companion object {
        const val SIZE = 7
    }
}
