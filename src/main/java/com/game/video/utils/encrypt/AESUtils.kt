package com.game.video.utils.encrypt

import android.util.Base64
import com.game.video.utils.MmkvUtils
import java.security.MessageDigest
import java.security.SecureRandom

/** The app's AES key and the form it travels in (the Client-Key header): RC4-enciphered Base64. */
class AESSecretKey(val key: ByteArray) {
    @JvmField
    val encryptedKey: String = RC4.encrypt(Base64.encodeToString(key, Base64.NO_WRAP))
}

object AESUtils {
    /**
     * An AES key of [bits] bits derived from [seed]; with no seed a random one is made and kept under
     * "IMAGE_INIT", so the key stays the same on later launches.
     */
    fun generateAESKeys(bits: Int, seed: String?): AESSecretKey {
        val s = if (seed.isNullOrEmpty()) {
            val random = ByteArray(32).also { SecureRandom().nextBytes(it) }
            Base64.encodeToString(random, Base64.NO_WRAP).also { MmkvUtils.put("IMAGE_INIT", it) }
        } else seed
        val digest = MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
        return AESSecretKey(digest.copyOf(bits / 8))
    }
}
