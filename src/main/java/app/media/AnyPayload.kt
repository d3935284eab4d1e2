/*
 * Subclasses Gson's TypeToken so the type argument Any? stays available at runtime.
 */
package app.media

import com.google.gson.reflect.TypeToken as TypeAdapterBase

class AnyPayload : TypeAdapterBase<Any?>()
