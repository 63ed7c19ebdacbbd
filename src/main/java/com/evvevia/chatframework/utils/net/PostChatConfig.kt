/*
 * Applies NetConfig.appChatConfig to an EasyClient as a plain function value.
 */
package com.evvevia.chatframework.utils.net

internal object PostChatConfig : (EasyClient<Any>) -> Unit {
    override fun invoke(client: EasyClient<Any>) {
        NetConfig.appChatConfig(client)
    }
}
