/*
 * Assembles a Retrofit instance from the base URL, converter, call adapter and client that
 * implementers supply, with defaults of Gson conversion, RxJava call adaptation and a plain OkHttp
 * client.
 */
package com.game.video.base.net

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class HttpRequestManager<Api> : RetrofitClientBuilder {

    /**
     * Base client that subclasses can extend through super.client.
     */
    private var okHttpClient: OkHttpClient = OkHttpClient.Builder().build()

    override val converterFactory: Converter.Factory
        get() = GsonConverterFactory.create()

    override val callAdapterFactory: RxJavaCallAdapterFactory
        get() = RxJavaCallAdapterFactory.create()

    override val client: OkHttpClient
        get() {
            return this.okHttpClient
        }

    /**
     * Builds a new Retrofit on every read, and baseUrl must be non-null or the !! throws
     * NullPointerException.
     */
    val retrofit: Retrofit
        get() = Retrofit.Builder()
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .baseUrl(baseUrl!!)
                .client(client)
                .build()

    abstract fun createApi(): Api

    private fun okHttpClientLog(message: String) {
    }
}
