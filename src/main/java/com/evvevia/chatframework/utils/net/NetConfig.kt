/*
 * Presets an EasyClient: each function sets the base URL and replaces the default interceptors
 * with three, differing only in the first, header-building one.
 */
package com.evvevia.chatframework.utils.net

import com.evvevia.chatframework.utils.net.interceptor.HttpInfoCatchInterceptor

object NetConfig {
    //公域的域名
    fun appBBSConfig(easyClient: EasyClient<*>) {
        easyClient.baseUrl = "http://disc-api.example"
        // Assigning a new list discards earlier defaults; the listed order is kept.
        easyClient.defaultInterceptors = arrayListOf(
            BBSHeadInfoInterceptor(),//增加的统一的头部相关参数构造器
            HttpInfoCatchInterceptor(),
            CommonInterceptor(),
        )
    }

    //私域的域名
    fun appChatConfig(easyClient: EasyClient<*>) {
        easyClient.baseUrl = "http://disc-api.example"
        easyClient.defaultInterceptors = arrayListOf(
            ChatHeadInfoInterceptor(),//增加的统一的头部相关参数构造器
            HttpInfoCatchInterceptor(),
            CommonInterceptor(),
        )

    }
}
