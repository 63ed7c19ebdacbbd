package com.evvevia.chatframework.utils.net

import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable
import retrofit2.Response

/*
 * Top-level shortcuts over EasyClient. The default configuration lambdas are the objects
 * EasyClientRequest(Await)LambdaN (no-ops), GetBBS/PostBBS (NetConfig.appBBSConfig) and
 * GetChat/PostChat (NetConfig.appChatConfig).
 */

@Suppress("UNCHECKED_CAST")
private fun <T> ((EasyClient<Any>) -> Unit).typed(): EasyClient<T>.() -> Unit = this as EasyClient<T>.() -> Unit

/**
 * Builds a client for T, applies config and then block, and starts it asynchronously.
 */
fun <T> request(
    token: TypeToken<T>,
    method: Method = Method.GET,
    config: EasyClient<T>.() -> Unit = EasyClientRequestLambda1.typed(),
    block: EasyClient<T>.() -> Unit = EasyClientRequestLambda2.typed()
): Disposable? = EasyClient<T>().apply {
    initTypeToken(token)
    this.method = method
    config()
    block()
}.asyn()

/**
 * Same as request, but suspends until the response is in.
 */
suspend fun <T> requestAwait(
    token: TypeToken<T>,
    method: Method = Method.GET,
    config: EasyClient<T>.() -> Unit = EasyClientRequestAwaitLambda2.typed(),
    block: EasyClient<T>.() -> Unit = EasyClientRequestAwaitLambda3.typed()
): Response<T> = EasyClient<T>().apply {
    initTypeToken(token)
    this.method = method
    config()
    block()
}.sync()

fun <T> getBBS(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    request(token, Method.GET, GetBBS1.typed(), block)

suspend fun <T> getBBSAwait(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    requestAwait(token, Method.GET, GetBBS3.typed(), block)

fun <T> postBBS(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    request(token, Method.POST, PostBBS1.typed(), block)

suspend fun <T> postBBSAwait(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    requestAwait(token, Method.POST, PostBBS3.typed(), block)

fun <T> getChat(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    request(token, Method.GET, GetChat1.typed(), block)

suspend fun <T> getChatAwait(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    requestAwait(token, Method.GET, GetChat3.typed(), block)

fun <T> postChat(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    request(token, Method.POST, PostChat1.typed(), block)

suspend fun <T> postChatAwait(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    requestAwait(token, Method.POST, PostChat3.typed(), block)
