package com.yc.module_base.utils

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES of a socket message body (AES/ECB/PKCS5Padding, 128-bit key shared with the room server).
 */
object AesUtils {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    private val key = SecretKeySpec("yc-room-socket16".toByteArray(), "AES")

    fun encrypt(data: ByteArray): ByteArray = cipher(Cipher.ENCRYPT_MODE).doFinal(data)

    fun decrypt(data: ByteArray): ByteArray = cipher(Cipher.DECRYPT_MODE).doFinal(data)

    private fun cipher(mode: Int): Cipher = Cipher.getInstance(TRANSFORMATION).apply { init(mode, key) }
}
