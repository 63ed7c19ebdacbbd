/*
 * Sets up and runs one HTTP request through Retrofit and OkHttp, either as an RxJava stream with
 * callbacks and a loading dialog (asyn) or as a suspending call that returns a Response (sync).
 * Callers set public vars and DSL lambdas; the header, param, file and interceptor lambdas are
 * applied lazily to maps seeded with the defaults when a request first reads them. Every body is
 * fetched as a raw String and then turned into T with JsonUtils, or cast directly when T is
 * String. initTypeToken must be called before either request method. The async path uses
 * NetManager's disposableMap and dialogMap, keyed by functionLable, to filter or cancel repeated
 * requests and to share a loading dialog between them.
 */
package com.evvevia.chatframework.utils.net

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import com.evvevia.chatframework.base.bindingLifecycle
import com.evvevia.chatframework.baseutils.loge
import com.evvevia.chatframework.utils.JsonUtils
import com.evvevia.chatframework.utils.loading.LoadingDialogUtil
import com.evvevia.chatframework.utils.loading.LoadingType
import com.evvevia.chatframework.utils.net.interceptor.HookInterceptor
import com.evvevia.chatframework.utils.toUrlEncode
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.awaitResponse
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Open so that subclasses can override baseUrl, netClient and connectTimeout, the only open
 * members.
 */
open class EasyClient<T> {

    /**
     * Returns null when only cached data is used or when a duplicate is filtered; otherwise it
     * returns the live subscription, which is also registered for de-duplication.
     */
    fun asyn(): Disposable? {
        // judgeCache may already have sent cached data to onResult; the request stops here only
        // under UseCacheType.ONLY_CACHE.
        if (judgeCache()) return null
        // 创建dialog、顺便把dialog加入集合
        var dialog: Dialog? = LoadingDialogUtil.createDialog(loading)
        // Becomes true only under STOP_BEFORE, when a still-running subscription with the same
        // label was found and disposed.
        val isReapting = when (requestType) {
            RequestType.STOP_LATER -> {
                // A cleared weak reference or a missing entry counts as no previous request, so
                // the new one proceeds.
                NetManager.disposableMap[functionLable]?.get()?.apply {
                    if (!isDisposed) {
                        loge("请求网络：过滤重复请求($functionLable)")
                        return null
                    }
                }
                false
            }
            RequestType.STOP_BEFORE -> {
                NetManager.disposableMap[functionLable]?.get()?.let {
                    if (!it.isDisposed) {
                        loge("请求网络：取消未完成请求,开始新的请求($functionLable)")
                        it.dispose()
                        true
                    } else false
                } ?: false
            }
            else -> false
        }
        // A request that replaced a cancelled one reuses that one's dialog if it is still showing,
        // so one label never shows two loading dialogs; onStart is not called in this branch.
        if (RequestType.STOP_BEFORE == requestType && isReapting) {
            // 上一个请求的dialog未显示时才显示新的dialog
            val oldDialog = NetManager.dialogMap[functionLable]?.get()
            dialog?.apply {
                if (!LoadingDialogUtil.isShowing(oldDialog)) {
                    NetManager.dialogMap[functionLable] = WeakReference(this)
                    LoadingDialogUtil.showDialog(this)
                } else dialog = oldDialog
            }
        } else {
            dialog?.apply {
                NetManager.dialogMap[functionLable] = WeakReference(this)
                LoadingDialogUtil.showDialog(this)
            }
            onStart?.invoke()
        }
        // 调试方法
        // header设置debug
        debug?.apply {
            DebugConfig().let {
                this(it)
                headersMap["::tset-data"] = it.result
            }
        }
        // 初始化retrofit
        if (netClient == null) {
            OkHttpClient.Builder().apply {
                // The same millisecond value is used for all four limits, so with the default of
                // 30000 each phase and the whole call are each capped at 30 seconds.
                connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                callTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                readTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                writeTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                // Reading interceptorsList here runs the interceptor lambda once; later changes to
                // it are ignored because the client is built only once per instance.
                interceptorsList.data.forEach { it -> addInterceptor(it) }
                // 调试模式增加测试假数据生成器
                if (headersMap.containsKey("::tset-data")) {
                    addInterceptor(HookInterceptor())
                }
                netClient = build()//设置网络请求框架OkHttp
            }
        }
        // Retrofit is rebuilt on every call; baseUrl must be set before this point. The scalars
        // converter delivers bodies as String so that parsing into T can happen in the map step
        // below.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(netClient!!)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // 开始请求数据
        var tempObj = startAsyn().subscribeOn(Schedulers.io())
            .map {
                if (!isString()) {
                    Pair<String, T>(it, JsonUtils.fromJson(it, typeToken.type))
                } else Pair(it, it as T)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
        // Applied only for a positive count; resubscribing through retryWhen runs the whole chain
        // again, including a fresh Retrofit call.
        retryCount.takeIf { it > 0 }?.apply {
            tempObj = tempObj.retryWhen(RetryWithDelay(retryCount))
        }
        // 结果回调
        val onNext = Consumer<Pair<String, T>> {
            onResult?.invoke(it.first, it.second, false, 200)
        }
        // Also called by hand from onFailure, because RxJava does not call onComplete after an
        // error, yet the dialog and onEnd must still run.
        val onComplete = Action {
            LoadingDialogUtil.dismissDialog(dialog)
            onEnd?.invoke()
        }
        // An HTTP error whose body parses into T goes to onResult with the real status code
        // instead of to onError; for example, a 401 with a JSON body gives onResult(body, parsed,
        // false, 401). If the body is null or fails to parse, handling falls through to onError.
        val onFailure = Consumer<Throwable> {
            var isErrorData = false
            var body: String? = null
            var t: T? = null
            if (it is HttpException) {
                try {
                    it.response()?.errorBody()
                    body = if (it.response()?.isSuccessful == true) {
                        it.response()?.body().toString()
                    } else {
                        it.response()?.errorBody()?.bytes()?.let { it ->
                            String(it)
                        }
                    }

                    // A null body makes body!! throw; the catch below then leaves t null, so the
                    // error is handled as a plain failure.
                    t = if (!isString()) JsonUtils.fromJson(body!!, typeToken.type) else body as T?
                    isErrorData = true
                } catch (e: Exception) {
                    t = null
                }
                if (isErrorData && t != null && body != null) {
                    onResult?.invoke(body, t, false, it.code())
                    onComplete.run()
                    return@Consumer//业务状态码错误
                }
            }
            loge(it.message)
            it.printStackTrace()
            // When onError is null, failures are only logged.
            when (onError) {
                null -> when (it) {
                    is HttpException,
                    is IOException,
                    is NoNetworkException -> {

                    }
                    else -> {
                        (it.message + "")

                    }
                }
                else -> onError!!(it)
            }
            onComplete.run()
        }
        // With a lifecycle set, the stream is passed through bindingLifecycle before it is
        // subscribed.
        val tObserver: Disposable = if (lifecycle != null) {
            tempObj
                .bindingLifecycle(lifecycle!!)
                .subscribe(onNext, onFailure, onComplete)
        } else {
            tempObj
                .subscribe(onNext, onFailure, onComplete)
        }
        // Held weakly so that the map does not keep finished subscriptions alive; NO_PROCESSING
        // requests are never stored, so later requests cannot filter or cancel them.
        if (RequestType.NO_PROCESSING != requestType) {
            NetManager.disposableMap[functionLable] = WeakReference(tObserver)
        }
        return tObserver
    }


    /**
     * Suspending variant with no cache, dialog or callbacks: exceptions are retried, and non-2xx
     * answers come back as Response.error carrying the raw response.
     */
    suspend fun sync(): Response<T> {
        // 调试方法
        // header调试模式
        debug?.apply {
            DebugConfig().let {
                this(it)
                headersMap.put("::tset-data", it.result)
            }
        }
        // 初始化retrofit
        if (netClient == null) {
            OkHttpClient.Builder().apply {
                connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                callTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                readTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                writeTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                interceptorsList.data.forEach { it -> addInterceptor(it) }
                // 调试模式增加测试假数据生成器
                if (headersMap.containsKey("::tset-data")) {
                    addInterceptor(HookInterceptor())
                }
                netClient = build()//设置网络请求框架OkHttp
            }
        }
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(netClient!!)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // 开始请求数据
        val call = startSync()
        var response: Response<String>? = null
        var i = 0
        var tempExeception: Exception? = null
        // Allows retryCount + 1 attempts; with retryCount 2, i goes 0, 1, 2, giving three tries.
        // Only thrown exceptions cause a retry, because awaitResponse returns non-2xx answers as
        // normal responses.
        while (response == null && i <= retryCount) {
            var asyncCall: Call<String>? = null
            try {
                asyncCall = call.clone()
                response = asyncCall.awaitResponse()
            } catch (e: Exception) {
                ++i
                tempExeception = e
                e.printStackTrace()
                response = null
            } finally {
                asyncCall?.cancel()
            }
        }
        call.cancel()
        // Reached only when every attempt threw; callers get a synthetic 500 response whose body
        // is the last exception's message, or 未知异常 if there was none.
        if (response == null) {
            return Response.error(ResponseBody.create(null, tempExeception?.message ?: "未知异常"), okhttp3.Response.Builder()
                .code(500)
                .message("Response.error()")
                .protocol(Protocol.HTTP_1_1)
                .request(Request.Builder().url("http://localhost/").build())
                .build())
        }
        var result = ""
        // body() is null on a non-2xx response, so the empty string is used in its place before
        // the cast or parse.
        val dataResult: T = if (isString()) {
            (response.body() ?: result) as T
        } else {
            result = response.body() ?: result
            JsonUtils.fromJson(result, typeToken.type)
        }
        // A success wraps the parsed T; a failure forwards the untouched errorBody along with the
        // raw OkHttp response.
        return when (response.isSuccessful) {
            true -> Response.success(dataResult, response.raw())
            else -> {
                Response.error(response.errorBody(), response.raw())
            }
        }
    }

    /**
     * 判断是否使用缓存数据，仅使用缓存时返回true
     */
    private fun judgeCache(): Boolean {
        // 使用缓存
        cache?.takeIf { it.isNotBlank() }?.apply {
            // A cache that fails to parse is logged and ignored, so the request goes on to the
            // network as if there were no cache.
            val t: T? = try {
                if (isString()) this as T? else JsonUtils.fromJson(this, typeToken.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            t?.let {
                loge("请求网络使用了缓存数据")
                onResult?.invoke(this, it, true, 200)
                // Under CACHE_NET the cached value is delivered and the network request still
                // runs, so onResult fires twice: first with isCache true, then with the fresh
                // data.
                if (UseCacheType.ONLY_CACHE == useCacheType) {
                    return true//仅使用缓存
                }
            }

        }
        return false
    }

    /**
     * Builds the Observable for the configured method from BaseAPI; the leading slash is stripped,
     * so with url "/user" the path passed on is "user".
     */
    private fun startAsyn(): Observable<String> {
        val baseAPI = retrofit.create(BaseAPI::class.java)
        // 去掉开头的斜杠
        var cusUrl = if (url.startsWith("/")) url.substring(1) else url
        return when (method) {
            Method.GET -> if (cusUrl.startsWith("http:") || cusUrl.startsWith("https:")) {
                var encodeValue = paramsMap.map { Pair(it.key, it.value.toUrlEncode()) }
                    .joinToString("&") { "${it.first}=${it.second}" }
                if (encodeValue.isNotEmpty()) {
                    cusUrl += if (cusUrl.indexOf("?") >= 0) "&$encodeValue" else "?$encodeValue"
                }
                baseAPI.getApi(cusUrl, headersMap)
            } else baseAPI.getApi(cusUrl, paramsMap, headersMap)
            Method.POST -> {
                // Any file switches POST to multipart: each file becomes a part named after its
                // map key with a URL-encoded file name, and plain params are added as text parts;
                // this overload takes only the part list.
                if (filesMap.size != 0) {
                    var postFileList = ArrayList<MultipartBody.Part>()
                    postFileList.addAll(filesMap.map {
                        MultipartBody.Part.createFormData(
                            String(it.key.toByteArray()),
                            it.value.name.toUrlEncode(),
                            RequestBody.create(
                                "multipart/form-data".toMediaTypeOrNull(),
                                it.value
                            )
                        )
                    })
                    postFileList.addAll(paramsMap.map {
                        MultipartBody.Part.createFormData(String(
                            it.key.toByteArray()),
                            it.value)
                    })
                    baseAPI.postFile(cusUrl, postFileList)
                } else {
                    // A JSON body takes precedence over paramsMap for POST, and likewise for PUT
                    // below.
                    jsonParams?.let {
                        baseAPI.postApi(cusUrl, jsonParams!!, headersMap)
                    } ?: if (cusUrl.startsWith("http:") || cusUrl.startsWith("https:")) {
                        baseAPI.postApi(cusUrl, paramsMap, headersMap)
                    } else baseAPI.postApi("/" + cusUrl, paramsMap, headersMap)
                }
            }
            Method.DELETE -> {
                baseAPI.deleteApi(cusUrl, paramsMap, headersMap)
            }
            Method.PUT -> {
                jsonParams?.let {
                    baseAPI.putApi(cusUrl, jsonParams!!, headersMap)
                } ?: baseAPI.putApi(cusUrl, paramsMap, headersMap)

            }
            Method.PATCH -> baseAPI.patchApi(cusUrl, paramsMap, headersMap)
        }
    }

    /**
     * Same request building as startAsyn, but returns a Call from SyncBaseAPI for the suspending
     * path.
     */
    private fun startSync(): Call<String> {
        val baseAPI = retrofit.create(SyncBaseAPI::class.java)
        // 去掉开头的斜杠
        var cusUrl = if (url.startsWith("/")) url.substring(1) else url
        return when (method) {
            Method.GET -> if (cusUrl.startsWith("http:") || cusUrl.startsWith("https:")) {
                var encodeValue = paramsMap.map { Pair(it.key, it.value.toUrlEncode()) }
                    .joinToString("&") { "${it.first}=${it.second}" }
                if (encodeValue.isNotEmpty()) {
                    cusUrl += if (cusUrl.indexOf("?") >= 0) "&$encodeValue" else "?$encodeValue"
                }
                baseAPI.getApi(cusUrl, headersMap)
            } else baseAPI.getApi(cusUrl, paramsMap, headersMap)
            Method.POST -> {
                if (filesMap.size != 0) {
                    var postFileList = ArrayList<MultipartBody.Part>()
                    postFileList.addAll(filesMap.map {
                        MultipartBody.Part.createFormData(
                            String(it.key.toByteArray()),
                            it.value.name.toUrlEncode(),
                            RequestBody.create(
                                "multipart/form-data".toMediaTypeOrNull(),
                                it.value
                            )
                        )
                    })
                    postFileList.addAll(paramsMap.map {
                        MultipartBody.Part.createFormData(String(
                            it.key.toByteArray()),
                            it.value
                        )
                    })
                    baseAPI.postFile(cusUrl, postFileList)
                } else {
                    jsonParams?.let {
                        baseAPI.postApi(cusUrl, jsonParams!!, headersMap)
                    } ?: baseAPI.postApi(cusUrl, paramsMap, headersMap)
                }
            }
            Method.DELETE -> {
                baseAPI.deleteApi(cusUrl, paramsMap, headersMap)
            }
            Method.PUT -> {
                jsonParams?.let {
                    baseAPI.putApi(cusUrl, jsonParams!!, headersMap)
                } ?: baseAPI.putApi(cusUrl, paramsMap, headersMap)

            }
            Method.PATCH -> baseAPI.patchApi(cusUrl, paramsMap, headersMap)
        }
    }

    /**
     * Compares only the simple class name, so TypeToken<String> gives true and the body is cast
     * rather than parsed as JSON.
     */
    private fun isString(): Boolean {
        return typeToken.rawType.simpleName == "String"
    }

    /************************************************ 成员变量 ************************************************/
    open var baseUrl: String? = null
    /**
     * Built on the first request when null and reused afterwards, so timeouts and interceptors are
     * fixed from then on.
     */
    open var netClient: OkHttpClient? = null
    private lateinit var retrofit: Retrofit

    var url: String = ""
    var method = Method.GET
    /**
     * lateinit: asyn, sync and any cached-data handling throw if initTypeToken was not called
     * first.
     */
    private lateinit var typeToken: TypeToken<T>
    /**
     * These DSL lambdas run once, when their map is first read; changing them after the first
     * request has no effect.
     */
    var headers: HeaderMap.() -> Unit = {}
    var params: ParamsMap.() -> Unit = {}
    var files: FilesMap.() -> Unit = {}
    var jsonParams: String? = null
    var onStart: (() -> Unit)? = null
    var onEnd: (() -> Unit)? = null
    var onResult: ((json: String, result: T, isCache: Boolean, code: Int) -> Unit)? = null
    var onError: ((e: Throwable) -> Unit)? = null
    var lifecycle: Lifecycle? = null
    /**
     * With the default STOP_LATER, a new request is dropped while one with the same label is still
     * running.
     */
    var requestType: RequestType = RequestType.STOP_LATER
    var loading: LoadingType = LoadingType.NONE
    var useCacheType: UseCacheType = UseCacheType.CACHE_NET
    /**
     * Extra attempts after the first; 0 disables retrying in both paths.
     */
    var retryCount: Int = 0
    open var connectTimeout: Long = 30000
    /**
     * Raw text parsed the same way as a network body; null or blank means no cache.
     */
    var cache: String? = null
    var debug: (DebugConfig.() -> Unit)? = null
    var interceptor: InterceptorList.() -> Unit = {}

    /************************************************ 默认配置 ************************************************/
    private val defaultHeaders = mutableMapOf<String, String>()
    private val defaultParams = mutableMapOf<String, String>()
    private val defaultFiles = mutableMapOf<String, File>()
    var defaultInterceptors = ArrayList<Interceptor>()

    /**
     * Seeded from defaultHeaders when first read, so setDefaultHeaders must be called before any
     * request or header access.
     */
    private val headersMap: HeaderMap by lazy {
        HeaderMap(defaultHeaders).apply {
            headers(this)
        }
    }
    private val paramsMap: ParamsMap by lazy {
        ParamsMap(defaultParams).apply {
            params(this)
        }
    }
    private val filesMap: FilesMap by lazy {
        FilesMap(defaultFiles).apply {
            files(this)
        }
    }
    private val interceptorsList: InterceptorList by lazy {
        InterceptorList(defaultInterceptors).apply {
            interceptor(this)
        }
    }
    /**
     * Joins the lifecycle's string form, the url, the param keys and the param values; url "user"
     * with id=3 and no lifecycle gives "null&user&id&3". Requests with the same lifecycle, url and
     * params therefore filter or cancel each other.
     */
    private val functionLable by lazy { "$lifecycle&$url&${paramsMap.keys.joinToString("_")}&${paramsMap.values.joinToString("_")}" }

    /*********************************************************初始化********************************************************/
    fun initTypeToken(token: TypeToken<T>) {
        this.typeToken = token
    }

    /**
     * Clears and refills the default headers; only effective before headersMap is first read.
     */
    fun setDefaultHeaders(headers: Map<String, String>) {
        defaultHeaders.clear()
        defaultHeaders.putAll(headers)
    }

    /**
     * Clears and refills the default params; only effective before paramsMap is first read.
     */
    fun setDefaultParams(params: Map<String, String>) {
        defaultParams.clear()
        defaultParams.putAll(params)
    }

    /**
     * Clears and refills the default interceptors; only effective before the OkHttp client is
     * built.
     */
    fun setDefaultInterceptors(interceptors: List<Interceptor>) {
        defaultInterceptors.clear()
        defaultInterceptors.addAll(interceptors)
    }

}
