package app.chat2

import com.google.gson.reflect.TypeToken

/**
 * The type argument Map<String, Any?> is fixed at class level for TypeToken.
 */
class StringObjectMapResponseTypeToken : TypeToken<Map<String, Any?>>()
