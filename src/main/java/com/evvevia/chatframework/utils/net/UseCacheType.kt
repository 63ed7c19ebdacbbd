package com.evvevia.chatframework.utils.net

/**
 * CACHE_NET hands the cached value to onResult and then asks the network; ONLY_CACHE stops after
 * the cached value.
 */
enum class UseCacheType {
    CACHE_NET, ONLY_CACHE
}
