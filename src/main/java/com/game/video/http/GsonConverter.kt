/*
 * Supplies parseBody for CustomJSONConvert through one shared Gson instance.
 */
package com.game.video.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.lang.reflect.Type

class GsonConverter : CustomJSONConvert() {

    companion object {

        private val gson: Gson = GsonBuilder()
            .serializeNulls()
            .create()
    }

    /**
     * Parses the text of the "data" field, e.g. {"id":1} from {"data":{"id":1}}. On any failure it
     * parses the whole body instead.
     */
    override fun <R> String.parseBody(succeed: Type): R? {
        return try {
            val result = JSONObject(this)
            gson.fromJson<R>(result.getString("data"), succeed)
        } catch (e: Exception) {
            gson.fromJson<R>(this, succeed)
        }
    }
}
