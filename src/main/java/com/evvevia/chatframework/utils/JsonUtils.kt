/*
 * Converts between JSON text and objects through one shared Gson with default settings.
 */
package com.evvevia.chatframework.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One shared Gson for the module.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /**
     * For generic targets such as a list, pass a TypeToken's type, since a Class loses the element
     * type.
     */
    @JvmStatic
    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
