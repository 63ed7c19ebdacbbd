/*
 * Declares the settings HttpRequestManager reads to build Retrofit: base URL, converter, RxJava
 * call adapter and OkHttp client.
 */
package com.game.video.base.net

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

interface RetrofitClientBuilder {

    val baseUrl: String?

    val converterFactory: Converter.Factory

    val callAdapterFactory: RxJavaCallAdapterFactory

    val client: OkHttpClient

}
