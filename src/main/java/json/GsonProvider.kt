package json

import com.google.gson.Gson

/** The shared Gson instance (serialization.getGson). */
object GsonProvider {
    @JvmStatic
    fun get(): Gson = serialization.getGson()
}
