package app.media

import com.google.gson.reflect.TypeToken as TypeAdapterBase

/**
 * Type adapter for a result of any type, including null.
 */
class AnyResult : TypeAdapterBase<Any?>()
