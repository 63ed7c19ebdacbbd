/*
 * Entry points that build an EasyClient for one response type, set its method and configuration,
 * and start it. request runs it through asyn and returns a Disposable, while requestAwait returns
 * the Response from sync inside a suspend call. The BBS and Chat shortcuts only choose the method
 * and the default config object, leaving each call's own settings to block.
 */
package com.evvevia.chatframework.utils.net

import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable
import retrofit2.Response

/*
 * Top-level shortcuts over EasyClient. The default configuration lambdas are the objects
 * Request(Await)DefaultConfig/Block (no-ops), GetBBS/PostBBS(Await)Config (NetConfig.appBBSConfig) and
 * GetChat/PostChat(Await)Config (NetConfig.appChatConfig).
 */

@Suppress("UNCHECKED_CAST")
private fun <T> ((EasyClient<Any>) -> Unit).typed(): EasyClient<T>.() -> Unit = this as EasyClient<T>.() -> Unit

/**
 * Builds a client for T, applies config and then block, and starts it asynchronously.
 */
fun <T> request(
    token: TypeToken<T>,
    method: Method = Method.GET,
    config: EasyClient<T>.() -> Unit = RequestDefaultConfig.typed(),
    block: EasyClient<T>.() -> Unit = RequestDefaultBlock.typed()
): Disposable? = EasyClient<T>().apply {
    initTypeToken(token)
    this.method = method
    // The order matters: config runs after method is set and block runs after config, so a setting
    // in block overrides the default config, and either of them may change method again.
    config()
    block()
}.asyn()

/**
 * Same as request, but suspends until the response is in.
 */
suspend fun <T> requestAwait(
    token: TypeToken<T>,
    method: Method = Method.GET,
    config: EasyClient<T>.() -> Unit = RequestAwaitDefaultConfig.typed(),
    block: EasyClient<T>.() -> Unit = RequestAwaitDefaultBlock.typed()
): Response<T> = EasyClient<T>().apply {
    // Same order as in request; only the final call differs, with sync in place of asyn.
    initTypeToken(token)
    this.method = method
    config()
    block()
}.sync()

/**
 * block has no default here, so every caller states its own request settings.
 */
fun <T> getBBS(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    request(token, Method.GET, GetBBSConfig.typed(), block)

suspend fun <T> getBBSAwait(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    requestAwait(token, Method.GET, GetBBSAwaitConfig.typed(), block)

fun <T> postBBS(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    request(token, Method.POST, PostBBSConfig.typed(), block)

suspend fun <T> postBBSAwait(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    requestAwait(token, Method.POST, PostBBSAwaitConfig.typed(), block)

fun <T> getChat(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    request(token, Method.GET, GetChatConfig.typed(), block)

suspend fun <T> getChatAwait(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    requestAwait(token, Method.GET, GetChatAwaitConfig.typed(), block)

fun <T> postChat(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    request(token, Method.POST, PostChatConfig.typed(), block)

suspend fun <T> postChatAwait(token: TypeToken<T>, block: EasyClient<T>.() -> Unit) =
    requestAwait(token, Method.POST, PostChatAwaitConfig.typed(), block)
