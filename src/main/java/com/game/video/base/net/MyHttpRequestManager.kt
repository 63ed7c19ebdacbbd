/*
 * Configures the app's Retrofit stack: a fixed base URL, a Gson-based response converter, and an
 * OkHttp client with 30-second timeouts plus an interceptor. Api.instance comes from createApi on
 * the singleton here. That call reads retrofit, which in turn reads the overridden client,
 * converterFactory and baseUrl.
 */
package com.game.video.base.net

import com.game.video.base.CommonResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class MyHttpRequestManager : HttpRequestManager<Api>() {


    override fun createApi(): Api {
        return retrofit.create(Api::class.java)
    }

    override val baseUrl: String
        get() = Api.Sever_URL


    override val converterFactory: Converter.Factory
        get() = MyResponseBodyConverterFactory()

    /**
     * Built from the base client with newBuilder, so each read creates a new client with the
     * timeouts and the interceptor added.
     */
    override val client: OkHttpClient
        get() = super.client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(MyInterceptor())
                .build()

    class MyInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Rebuilds the request without changes before passing it down the chain.
            val request = chain.request().newBuilder()
                    .build()
            return chain.proceed(request)
        }
    }


    internal class MyResponseBodyConverterFactory : Converter.Factory() {
        private val gson = Gson()

        /**
         * Ignores the annotations and returns the custom converter for every response type,
         * wrapping the Gson adapter for that type.
         */
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            val adapter = gson.getAdapter(TypeToken.get(type))
            return MyGsonResponseConverter(adapter)
        }
    }

    internal class MyGsonResponseConverter<T>(val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            // use closes the response body after reading, even if parsing throws.
            value.use {
                val jsonStr = value.string()
                // The parsed value is cast to CommonResponse, so a body that parses to another
                // type throws ClassCastException.
                return adapter.fromJson(jsonStr).apply {
                    (this as CommonResponse<*>).code
                }
            }
        }
    }

    companion object {

        /**
         * A single instance, created eagerly, and the lock below guards only the read of it.
         */
        private var instance = MyHttpRequestManager()

        fun getInstance(): MyHttpRequestManager {
            synchronized(this) {
                return instance
            }
        }
    }
}
