package com.game.video.utils

import org.json.JSONObject

object JsonToMap {
    /** The top-level fields of a JSON object as text; empty for null or malformed JSON. */
    @JvmStatic
    fun toMap(json: String?): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        val obj = try { JSONObject(json ?: return map) } catch (e: Exception) { return map }
        obj.keys().forEach { map[it] = obj.optString(it) }
        return map
    }
}
