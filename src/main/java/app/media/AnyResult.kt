package app.media

import app.types.TypeAdapterBase

/**
 * Type adapter for a result of any type, including null.
 */
class AnyResult : TypeAdapterBase<Any?>()
