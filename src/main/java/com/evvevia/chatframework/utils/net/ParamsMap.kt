/*
 * Wraps a mutable string-to-string map as a ClientMap of request parameters, starting from a new
 * empty HashMap when none is given; each of the four overrides only calls its ClientMap
 * counterpart and changes no behaviour.
 */
package com.evvevia.chatframework.utils.net

import java.util.HashMap

/**
 * ***************
 * 请求参数Map
 */
class ParamsMap constructor(data: MutableMap<String, String> = HashMap()) : ClientMap<String>(data) {

    override fun containsValue(value: String): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): String? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: String): String {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): String? {
        return super.remove(key)
    }
}
