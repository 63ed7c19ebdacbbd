/*
 * Runs on each outgoing request. Requests with other methods go through untouched, while a POST
 * body is read as UTF-8, enciphered, and sent again with a fixed set of client headers. The
 * timestamp, location and device values are computed once and used both in the headers and in the
 * hashed sign string, so each header matches its part of the sign.
 */
package com.game.video.http.interceptor

import android.os.Build
import com.drake.net.NetConfig
import com.game.video.App
import com.game.video.base.getVerCode
import com.game.video.http.Api
import com.game.video.utils.MmkvUtils
import com.game.video.utils.encrypt.Fibonacci
import com.game.video.utils.encrypt.Md5Util
import com.reyun.tracking.sdk.Tracking
import com.tencent.vasdolly.helper.ChannelReaderUtil
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Adds the client headers to every POST, enciphers its body with [Fibonacci.sendData] and signs it: the sign is
 * the MD5 of device, OS, app, OS version, location, timestamp, [Api.Client_Body] and the enciphered body.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // GET and other non-POST requests get neither the headers nor a new body.
        if (request.method != "POST") return chain.proceed(request)
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        val encrypted = Fibonacci.sendData(0, buffer.readUtf8())
        val context = NetConfig.app
        val device = MmkvUtils.getString("device.info").orEmpty()
        // The stored rykey wins. When none is stored, the tracking library's device id is used,
        // and the value unknown is sent as an empty string.
        var rykey = MmkvUtils.getString("rykey").orEmpty()
        if (rykey.isEmpty()) rykey = Tracking.getDeviceId()
        if (rykey == "unknown") rykey = ""
        // A missing or empty channel falls back to JRTT.
        val channel = ChannelReaderUtil.getChannel(context).let { if (it.isNullOrEmpty()) "JRTT" else it }
        val timestamp = System.currentTimeMillis().toString()
        val location = "11.070793,30.556282"
        // The sign hashes the enciphered body, so it is built after sendData. Changing any part or
        // its order changes the hash.
        val sign = device + Api.OS + context.packageName + Build.VERSION.RELEASE + location + timestamp +
            Api.Client_Body + encrypted
        val newRequest = request.newBuilder()
            .addHeader(Api.Client_Device, device)
            .addHeader(Api.Client_Os, Api.OS)
            .addHeader(Api.Client_App, context.packageName)
            .addHeader(Api.Client_Version, Build.VERSION.RELEASE)
            .addHeader(Api.Client_Version_Code, context.getVerCode().toString())
            .addHeader(Api.Client_Location, location)
            .addHeader(Api.Client_Timestamp, timestamp)
            .addHeader(Api.Client_Key, (context as? App)?.aesKey?.encryptedKey.orEmpty())
            .addHeader(Api.CLIENT_TOKEN, MmkvUtils.getString("user.token").orEmpty())
            .addHeader(Api.Client_Channel, channel)
            .addHeader(Api.Client_RYKEY, rykey)
            .addHeader(Api.Client_Sign, Md5Util.md5(sign))
            .method(request.method, encrypted.toRequestBody("application/json".toMediaType()))
            .build()
        return chain.proceed(newRequest)
    }
}
