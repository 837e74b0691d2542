package com.yc.module_base.websocket

import com.cydatia.stub.frame
import com.cydatia.stub.unframe
import com.yc.module_base.pb.SayTextReq
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RoomSocketTest {
    @Test
    fun framingRoundTripAndChecksum() {
        val body = SayTextReq.newBuilder().setText("hello room").build().toByteArray()
        val bytes = frame(4014, body)
        // head: version 1, type 4014, length of the AES body; then the body and a 4-byte CRC32
        assertArrayEquals(byteArrayOf(1, 0x0f, 0xae.toByte()), bytes.copyOfRange(0, 3))
        assertEquals(bytes.size - 11, java.nio.ByteBuffer.wrap(bytes, 3, 4).int)
        val back = unframe(bytes)!!
        assertEquals(4014, back.type)
        assertArrayEquals(body, back.body)
        assertNull(unframe(bytes.copyOf().also { it[9] = (it[9] + 1).toByte() }))
        assertNull(unframe(bytes.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }))
        assertNull(unframe(bytes.copyOf(bytes.size - 1)))
    }
}
