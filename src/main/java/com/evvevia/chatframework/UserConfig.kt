package com.evvevia.chatframework

/**
 * The signed-in user as the forum server knows them. The token is the same placeholder the
 * module's header interceptors send.
 */
object UserConfig {
    private const val TOKEN = "YOUR_CLIENT_TOKEN"

    @JvmStatic
    fun getToken(): String = TOKEN
}
