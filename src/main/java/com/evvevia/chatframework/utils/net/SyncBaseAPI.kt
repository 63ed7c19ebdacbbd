/*
 * Declares a Retrofit service for GET, POST, PUT, PATCH, DELETE, multipart and file-download
 * requests, mostly with String results. Paths fill "/{path}" with encoded = true, so slashes and
 * percent-escapes in the path pass through unchanged, and the leading slash resolves against the
 * host root rather than the base URL's path. Each method takes a header map that is empty by
 * default. The String results need a converter on the Retrofit builder that can produce strings.
 */
package com.evvevia.chatframework.utils.net

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Every method returns retrofit2.Call, so the caller picks execute() for a blocking result or
 * enqueue() for a callback.
 */
interface SyncBaseAPI {
    //********************************************************    GET请求    *******************************************************************

    @GET
    @Streaming
    fun downloadFile(@Url url: String,
                     @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<ResponseBody>

    /**
     * GET请求，传入url，
     *
     * 返回字符串json
     */
    @GET
    @Streaming
    fun getApi(@Url url: String,
               @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>

    /**
     * GET请求，传入path，options为参数以此传入map以及header同理
     *
     * 返回字符串json
     */
    @GET("/{path}")
    @Streaming
    fun getApi(@Path("path", encoded = true) path: String,
               @QueryMap options: Map<String, String>,
               @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>

    //********************************************************    POST请求    ******************************************************************

    /**
     * POST请求，传入path，json为请求体，header以map传入
     *
     * 返回字符串json
     */
    @Headers("Content-Type: application/json", "Accept: application/json") //需要添加头
    @POST("/{path}")
    fun postApi(@Path("path", encoded = true) path: String,
                @Body json: String,
                @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>

    /**
     * POST请求，传入path，options为参数以此传入map以及header同理
     *
     * 返回字符串json
     */
    @FormUrlEncoded
    @POST("/{path}")
    fun postApi(@Path("path", encoded = true) path: String,
                @FieldMap options: Map<String, String>,
                @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>

    /**
     * DELETE请求，传入path，options为参数以此传入map以及header同理
     *
     * 返回字符串json
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/{path}", hasBody = true)
    fun deleteApi(@Path("path", encoded = true) path: String,
                  @FieldMap options: Map<String, String>,
                  @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>

    @FormUrlEncoded
    @HTTP(method = "PATCH", path = "/{path}", hasBody = true)
    fun patchApi(@Path("path", encoded = true) path: String,
                 @FieldMap options: Map<String, String>,
                 @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>

    /**
     * Sends json as the PUT body; the annotation fixes the JSON Content-Type and Accept headers,
     * and the header map adds to them.
     */
    @Headers("Content-Type: application/json", "Accept: application/json") //需要添加头
    @PUT("/{path}")
    fun putApi(@Path("path", encoded = true) path: String,
               @Body json: String,
               @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>

    /**
     * Has the same path as the JSON putApi but sends options form-encoded; Kotlin picks the
     * overload by whether the second argument is a String or a Map.
     */
    @FormUrlEncoded
    @PUT("/{path}")
    fun putApi(@Path("path", encoded = true) path: String,
               @FieldMap options: Map<String, String>,
               @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>

    /**
     * 上传文件，以@Multipart方式传入parts
     */
    @Multipart
    @POST("/{path}")
    fun postFile(@Path("path", encoded = true) path: String,
                 @Part parts: MutableList<MultipartBody.Part>,
                 @HeaderMap headers: Map<String, String> = mapOf()): retrofit2.Call<String>
}
