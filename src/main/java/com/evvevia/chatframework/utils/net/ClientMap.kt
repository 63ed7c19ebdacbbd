/*
 * A string-keyed mutable map that passes every operation to a backing map. It adds map() for bulk
 * copies and a String.to helper that skips null values.
 */
package com.evvevia.chatframework.utils.net

/**
 * The given map is stored directly, so writes through ClientMap change the caller's map.
 */
open class ClientMap<T>(private val data: MutableMap<String, T> = HashMap()) : MutableMap<String, T> by data {
    override fun clear() = data.clear()

    override fun containsKey(key: String) = data.containsKey(key)

    override fun containsValue(value: T) = data.containsValue(value)

    override fun get(key: String) = data.get(key)

    override fun isEmpty() = data.isEmpty()

    fun map(map: Map<String, T>) = putAll(map)

    override fun put(key: String, value: T) = data.put(key, value)

    override fun putAll(from: Map<out String, T>) = data.putAll(from)

    override fun remove(key: String) = data.remove(key)

    /**
     * Called as "k".to(v) with this map in scope. A null v adds no entry.
     */
    fun String.to(value: T?) {
        value?.let { put(this, it) }
    }

}
