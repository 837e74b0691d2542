/*
 * Turns a CRC32 checksum into bytes.
 */
package com.yc.module_base.utils

import java.nio.ByteBuffer
import java.util.zip.CRC32

object ChecksumUtils {
    /** CRC32 of data as 4 bytes, big-endian */
    fun crc32Check(data: ByteArray): ByteArray {
        val crc = CRC32().apply { update(data) }
        // toInt keeps the low 32 bits of the checksum, and putInt writes them big-endian into 4
        // bytes.
        return ByteBuffer.allocate(4).putInt(crc.value.toInt()).array()
    }
}
