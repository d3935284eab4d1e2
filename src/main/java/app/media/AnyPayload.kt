package app.media

import app.types.TypeAdapterBase

/**
 * Type adapter for a payload of any type, including null.
 */
class AnyPayload : TypeAdapterBase<Any?>()
