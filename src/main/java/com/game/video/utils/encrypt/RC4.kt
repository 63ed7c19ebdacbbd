package com.game.video.utils.encrypt

/**
 * RC4 cipher of the request and response payloads (see [Fibonacci.sendData]): UTF-8 text in, lower-case
 * hex out. RC4 is symmetric, so [decrypt] runs the same stream over the bytes the hex gives.
 */
object RC4 {
    private val KEY = "gv-payload-key16".toByteArray()

    fun encrypt(content: String?): String = toHex(crypt(content.orEmpty().toByteArray(Charsets.UTF_8)))

    fun decrypt(hex: String): String = String(crypt(fromHex(hex)), Charsets.UTF_8)

    private fun crypt(data: ByteArray): ByteArray {
        val s = IntArray(256) { it }
        var j = 0
        for (i in 0 until 256) {
            j = (j + s[i] + (KEY[i % KEY.size].toInt() and 0xff)) and 0xff
            s[i] = s[j].also { s[j] = s[i] }
        }
        var i = 0
        j = 0
        return ByteArray(data.size) { n ->
            i = (i + 1) and 0xff
            j = (j + s[i]) and 0xff
            s[i] = s[j].also { s[j] = s[i] }
            (data[n].toInt() xor s[(s[i] + s[j]) and 0xff]).toByte()
        }
    }

    internal fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    internal fun fromHex(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
