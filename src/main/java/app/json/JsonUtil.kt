package app.json

import com.google.gson.Gson
import serialization.getGson

/** The chat code's shared Gson instance. */
object JsonUtil {
    @JvmStatic
    fun gson(): Gson = getGson()
}
