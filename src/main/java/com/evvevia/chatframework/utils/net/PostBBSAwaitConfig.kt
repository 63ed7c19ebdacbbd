/*
 * Applies NetConfig.appBBSConfig to an EasyClient as a plain function value.
 */
package com.evvevia.chatframework.utils.net

internal object PostBBSAwaitConfig : (EasyClient<Any>) -> Unit {
    override fun invoke(client: EasyClient<Any>) {
        NetConfig.appBBSConfig(client)
    }
}
