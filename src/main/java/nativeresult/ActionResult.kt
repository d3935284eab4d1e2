package nativeresult

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Result of a wallet action: a value or an error, written as {"result": {...}} or {"error": {...}}.
 */
sealed class ActionResult {
    companion object {
        fun serializer(): KSerializer<ActionResult> = ActionResultSerializer
    }
}

class ActionResultResult(val value: String) : ActionResult() {
    /** Deserialization constructor: bit 0 of [seen1] marks value as read. */
    constructor(seen1: Int, value: String?) : this(present(seen1, 1, ActionResultResultSerializer.descriptor, value))

    companion object {
        fun serializer(): KSerializer<ActionResultResult> = ActionResultResultSerializer
    }
}

class ActionResultError(val code: Long, val message: String) : ActionResult() {
    /** Deserialization constructor: bits 0 and 1 of [seen1] mark code and message as read. */
    constructor(seen1: Int, code: Long, message: String?) :
        this(code, present(seen1, 3, ActionResultErrorSerializer.descriptor, message))

    companion object {
        fun serializer(): KSerializer<ActionResultError> = ActionResultErrorSerializer
    }
}

/** Throws MissingFieldException unless every bit of [golden] is in [seen]; then gives [value]. */
@OptIn(InternalSerializationApi::class)
private fun <T : Any> present(seen: Int, golden: Int, descriptor: SerialDescriptor, value: T?): T {
    if (seen and golden != golden) throwMissingFieldException(seen, golden, descriptor)
    return value!!
}
