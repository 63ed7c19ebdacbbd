package com.drake.net

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.drake.net.convert.NetConverter
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Stand-in for drake Net's NetConfig (com.github.liangjingkanji:Net, JitPack only): the host that request paths are
 * resolved against, the OkHttp client, converter and error handler that [initialize] installs.
 */
@SuppressLint("StaticFieldLeak")
object NetConfig {
    lateinit var app: Application
    var host: String = ""
    var okHttpClient: OkHttpClient = OkHttpClient()
    var converter: NetConverter = NetConverter.DEFAULT
    var errorHandler: NetErrorHandler = NetErrorHandler { it.printStackTrace() }
    var requestInterceptor: RequestInterceptor? = null
    var debug = false

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext as Application
        val builder = OkHttpClient.Builder()
        builder.config()
        // First in the chain: failures of the transport and of every later interceptor reach the caller as NetException
        builder.interceptors().add(0, Interceptor { chain ->
            try {
                chain.proceed(chain.request())
            } catch (e: NetException) {
                throw e
            } catch (e: SocketTimeoutException) {
                throw NetSocketTimeoutException(chain.request(), e.message, e)
            } catch (e: IOException) {
                throw HttpFailureException(chain.request(), e.message, e)
            }
        })
        okHttpClient = builder.build()
    }
}
