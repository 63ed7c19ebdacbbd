package com.game.video.utils

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store over MMKV's default instance (MMKV.initialize runs first, in App.onCreate).
 * A missing key reads as "", false or 0.
 */
object MmkvUtils {
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun put(key: String, value: Any?) {
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    fun getString(key: String): String? = mmkv.decodeString(key, "")

    fun getBoolean(key: String): Boolean? = mmkv.decodeBool(key, false)

    fun getInt(key: String): Int? = mmkv.decodeInt(key, 0)
}
