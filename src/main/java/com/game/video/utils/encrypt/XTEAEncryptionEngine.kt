/*
 * Enciphers text with a fixed 128-bit key built from a 16-byte string. encrypt pads the bytes to
 * whole 8-byte blocks and runs each block through 32 XTEA cycles in place. decrypt reverses the
 * cycles and strips the padding, and both borrow RC4's hex conversion.
 */
package com.game.video.utils.encrypt

/**
 * XTEA block cipher (32 cycles, 64-bit blocks, PKCS#7 padding) of the request and response payloads
 * (see [Fibonacci.sendData]): UTF-8 text in, upper-case hex out, which `Fibonacci.merge2String` lowers.
 */
object XTEAEncryptionEngine {
    private const val DELTA = -0x61c88647 // 0x9E3779B9
    private val KEY = "gv-payload-key16".toByteArray().let { k -> IntArray(4) { word(k, it * 4) } }

    fun encrypt(content: String?): String {
        val plain = content.orEmpty().toByteArray(Charsets.UTF_8)
        // Padding is always added: 5 text bytes get 3 bytes of value 3, while 8 text bytes get a
        // whole extra block of eight 8s.
        val pad = 8 - plain.size % 8
        val data = plain.copyOf(plain.size + pad)
        for (i in plain.size until data.size) data[i] = pad.toByte()
        for (off in data.indices step 8) block(data, off, true)
        return RC4.toHex(data).uppercase()
    }

    fun decrypt(hex: String): String {
        val data = RC4.fromHex(hex)
        for (off in data.indices step 8) block(data, off, false)
        // The last byte holds the padding length, so that many bytes are dropped.
        return String(data, 0, data.size - data[data.size - 1], Charsets.UTF_8)
    }

    private fun block(data: ByteArray, off: Int, encrypt: Boolean) {
        var v0 = word(data, off)
        var v1 = word(data, off + 4)
        // Deciphering starts from the sum reached after 32 additions and steps it back down,
        // undoing the rounds in reverse order; Int overflow wraps as XTEA's 32-bit arithmetic
        // requires.
        var sum = if (encrypt) 0 else DELTA * 32
        repeat(32) {
            if (encrypt) {
                v0 += (((v1 shl 4) xor (v1 ushr 5)) + v1) xor (sum + KEY[sum and 3])
                sum += DELTA
                v1 += (((v0 shl 4) xor (v0 ushr 5)) + v0) xor (sum + KEY[(sum ushr 11) and 3])
            } else {
                v1 -= (((v0 shl 4) xor (v0 ushr 5)) + v0) xor (sum + KEY[(sum ushr 11) and 3])
                sum -= DELTA
                v0 -= (((v1 shl 4) xor (v1 ushr 5)) + v1) xor (sum + KEY[sum and 3])
            }
        }
        for (k in 0 until 4) {
            data[off + k] = (v0 ushr (24 - 8 * k)).toByte()
            data[off + 4 + k] = (v1 ushr (24 - 8 * k)).toByte()
        }
    }

    private fun word(b: ByteArray, off: Int): Int =
        (0 until 4).fold(0) { acc, k -> (acc shl 8) or (b[off + k].toInt() and 0xff) }
}
