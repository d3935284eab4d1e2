package app.media

import app.types.TypeAdapterBase

/**
 * Type adapter for a list that may be null and may hold null elements.
 */
class ListResult : TypeAdapterBase<List<Any?>?>()
