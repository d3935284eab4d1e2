package nativeerrors

import kotlinx.serialization.SerializationException

/** Thrown when an action result is read by a decoder that is not JSON or has an unknown key. */
object DecodeError : SerializationException("ActionResult can only be decoded from JSON with a result or error key")

/** Thrown when an action result is written by an encoder that is not JSON. */
object EncodeError : SerializationException("ActionResult can only be encoded to JSON")
