/*
 * Checks the POST payload wrapping: sendData's output is Base64 text made of an eight-digit hex
 * type followed by ciphertext, which the matching cipher turns back into the JSON.
 */
package com.game.video.utils.encrypt

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The request payload scrambling and signing that the app's interceptors apply to every POST. */
@RunWith(RobolectricTestRunner::class)
class PayloadEncryptionTest {
    private val json = """{"phone":"13800000000","code":"1234","black_box":"元"}"""

    /**
     * For example, a decoded text beginning "00000059" gives the type 89, and the rest is the
     * ciphertext.
     */
    private fun unwrap(sent: String): Pair<Int, String> {
        val hex = String(Base64.decode(sent, Base64.NO_WRAP), Charsets.UTF_8)
        return hex.substring(0, 8).toInt(16) to hex.substring(8)
    }

    @Test
    fun fibonacciTypeAbove55UsesRc4AndOthersXtea() {
        val (type, rc4) = unwrap(Fibonacci.sendData(89, json))
        assertEquals(89, type)
        assertEquals(json, RC4.decrypt(rc4))
        // Of the types tried, only 89 goes through RC4, while 0, 55 and 90 all go through XTEA.
        for (t in listOf(0, 55, 90)) {
            val (type2, xtea) = unwrap(Fibonacci.sendData(t, json))
            assertEquals(t, type2)
            // XTEA output must come out already lowercase.
            assertEquals(xtea.lowercase(), xtea)
            assertEquals(json, XTEAEncryptionEngine.decrypt(xtea))
        }
    }

    @Test
    fun md5SignsInLowerCaseHexAndEmptyGivesEmpty() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"))
        // An empty input gives an empty string rather than a digest.
        assertEquals("", Md5Util.md5(""))
    }
}
