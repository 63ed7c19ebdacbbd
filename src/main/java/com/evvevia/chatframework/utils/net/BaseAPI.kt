/*
 * Retrofit service declarations: each method names a verb, a body kind and a path, and Retrofit
 * builds the call from them. Extra headers go in an optional map that defaults to empty. Path
 * values use encoded = true, so slashes in them pass unescaped and a path may span several
 * segments. Most paths are templated as "/{path}" against the Retrofit instance's base URL; the
 * form postApi uses "{path}" without the slash.
 */
package com.evvevia.chatframework.utils.net

import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The RxJava twin of SyncBaseAPI: the same requests, each answered as an Observable of the body
 * text.
 */
interface BaseAPI {
    /**
     * A full url replaces the base URL; a relative one is resolved against it.
     */
    @GET
    fun getApi(@Url url: String,
               @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>

    /**
     * options become query parameters: for example, path "user/list" with {"page": "2"} asks for
     * /user/list?page=2.
     */
    @GET("/{path}")
    fun getApi(@Path("path", encoded = true) path: String,
               @QueryMap options: Map<String, String>,
               @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>

    /**
     * The fixed headers mark both the body and the expected reply as JSON; the body itself is
     * passed in as a String.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/{path}")
    fun postApi(@Path("path", encoded = true) path: String,
                @Body json: String,
                @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>

    /** path is the request's own path with its leading slash, or a full URL. */
    @FormUrlEncoded
    @POST("{path}")
    fun postApi(@Path("path", encoded = true) path: String,
                @FieldMap options: Map<String, String>,
                @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/{path}", hasBody = true)
    fun deleteApi(@Path("path", encoded = true) path: String,
                  @FieldMap options: Map<String, String>,
                  @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>

    @FormUrlEncoded
    @HTTP(method = "PATCH", path = "/{path}", hasBody = true)
    fun patchApi(@Path("path", encoded = true) path: String,
                 @FieldMap options: Map<String, String>,
                 @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("/{path}")
    fun putApi(@Path("path", encoded = true) path: String,
               @Body json: String,
               @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>

    /**
     * This is the form twin of the JSON putApi; Kotlin picks between them by the second argument,
     * a String or a Map.
     */
    @FormUrlEncoded
    @PUT("/{path}")
    fun putApi(@Path("path", encoded = true) path: String,
               @FieldMap options: Map<String, String>,
               @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>

    /**
     * The caller builds every part, including file parts, and Retrofit sends them in list order as
     * one multipart body.
     */
    @Multipart
    @POST("/{path}")
    fun postFile(@Path("path", encoded = true) path: String,
                 @Part parts: MutableList<MultipartBody.Part>,
                 @HeaderMap headers: Map<String, String> = mapOf()): Observable<String>
}
