/*
 * Specializes ClientMap to String values keyed by String; every override only delegates to
 * ClientMap, so its rules govern lookup, defaults and removal.
 */
package com.evvevia.chatframework.utils.net

/**
 * The default argument creates a fresh HashMap per instance, so maps are not shared.
 */
class HeaderMap(data: MutableMap<String, String> = HashMap()) : ClientMap<String>(data) {

    override fun containsValue(value: String): Boolean {
        return super.containsValue(value)
    }

    override operator fun get(key: String): String? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: String): String {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): String? {
        return super.remove(key)
    }

}
