/*
 * Singleton function type over EasyClient<Any> whose empty invoke applies no settings.
 */
package com.evvevia.chatframework.utils.net

object RequestDefaultConfig : Function1<EasyClient<Any>, Unit> {
    // 默认配置：不做任何处理
    override fun invoke(easyClient: EasyClient<Any>) {
    }
}
