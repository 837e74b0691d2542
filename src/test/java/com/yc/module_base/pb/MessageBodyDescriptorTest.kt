package com.yc.module_base.pb

import com.google.protobuf.DescriptorProtos.FileDescriptorSet
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class MessageBodyDescriptorTest {
    /**
     * The build's protoc writes MessageBody.proto's descriptor; it must equal the one the committed MessageBody holds.
     * protoc fills json_name in descriptor sets but leaves it out of generated code, so it is cleared first.
     */
    @Test
    fun protoMatchesCommittedDescriptor() {
        val built = File("target/proto-include/MessageBody.desc").inputStream().use { FileDescriptorSet.parseFrom(it) }.getFile(0).toBuilder()
        built.messageTypeBuilderList.forEach { m -> m.fieldBuilderList.forEach { it.clearJsonName() } }
        assertEquals(MessageBody.getDescriptor().toProto(), built.build())
    }
}
