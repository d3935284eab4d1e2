package base64

/**
 * Standard Base64 decoding; throws IllegalArgumentException on text that is not Base64.
 */
object Base64Decoder {
    fun decode(text: String): ByteArray = java.util.Base64.getDecoder().decode(text)
}
