/*
 * Returns the MD5 digest of a string's bytes (platform default charset) as 32 lowercase hex
 * characters, or an empty string for empty input.
 */
package com.game.video.utils.encrypt

import android.text.TextUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.internal.and

object Md5Util {
    fun md5(string: String): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes = md5.digest(string.toByteArray())
            var result = ""
            for (b in bytes) {
                // A byte such as 0x0a gives "a" and is padded to "0a", so every byte adds two
                // characters.
                var temp = Integer.toHexString(b.and(0xff))
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result += temp
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when the MD5 algorithm is unavailable.
        return ""
    }
}
