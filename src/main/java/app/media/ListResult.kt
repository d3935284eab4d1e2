/*
 * Subclasses Gson's TypeToken so the type List<Any?>? stays available at runtime.
 */
package app.media

import com.google.gson.reflect.TypeToken as TypeAdapterBase

class ListResult : TypeAdapterBase<List<Any?>?>()
