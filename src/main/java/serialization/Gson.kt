package serialization

import com.google.gson.Gson

private val sharedGson: Gson by lazy { Gson() }

/** The one Gson instance the chat code shares. */
fun getGson(): Gson = sharedGson
