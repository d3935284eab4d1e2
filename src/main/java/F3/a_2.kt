package F3

import com.google.gson.Gson

/** JSON steps under their short names: q writes an object as JSON, l reads it back as a class. */
object a_2 {
    private val gson = Gson()

    @JvmStatic
    fun q(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> l(type: Class<T>, json: String): T = gson.fromJson(json, type)
}
