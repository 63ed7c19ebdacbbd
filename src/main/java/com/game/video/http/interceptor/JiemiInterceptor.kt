package com.game.video.http.interceptor

import android.util.Base64
import com.game.video.utils.encrypt.RC4
import com.game.video.utils.encrypt.XTEAEncryptionEngine
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response

/**
 * Deciphers response bodies that the server enciphered the way [com.game.video.utils.encrypt.Fibonacci.sendData]
 * does; a plain body (JSON, a file) passes unchanged.
 */
class JiemiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        val type = body.contentType()
        if (type == null || type.subtype != "json") return response
        val text = body.string()
        val plain = decrypt(text) ?: text
        return response.newBuilder().body(plain.toResponseBody("application/json; charset=utf-8".toMediaType())).build()
    }

    companion object {
        /**
         * Base64 of hex: 8 digits of the type, then the cipher text; types that are Fibonacci numbers above 55 are
         * RC4, the others XTEA. Null when [data] is not in that form.
         */
        fun decrypt(data: String): String? = try {
            val hex = String(Base64.decode(data.trim(), Base64.NO_WRAP), Charsets.UTF_8)
            require(hex.length > 8 && hex.all { it in '0'..'9' || it in 'a'..'f' })
            val type = hex.substring(0, 8).toInt(16)
            if (type > 55 && isFibonacci(type)) RC4.decrypt(hex.substring(8)) else XTEAEncryptionEngine.decrypt(hex.substring(8))
        } catch (e: Exception) {
            null
        }

        private fun isFibonacci(n: Int): Boolean {
            var a = 1
            var b = 1
            while (b < n) b = (a + b).also { a = b }
            return b == n
        }
    }
}
