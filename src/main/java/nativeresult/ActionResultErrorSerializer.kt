/*
 * Reads and writes ActionResultError with kotlinx.serialization as a structure holding a Long code
 * at element 0 and a String message at element 1. Decoding accepts the elements in whatever order
 * the format yields them and records which ones arrived in a bitmask. It then passes that mask and
 * the values to ActionResultError's constructor. Encoding always writes both elements. The
 * file-level Suppress allows use of the library's internal GeneratedSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nativeresult

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ActionResultErrorSerializer : GeneratedSerializer<ActionResultError> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.coinbase.android.nativesdk.message.response.ActionResult.Error") {
            element("code", Long.serializer().descriptor, isOptional = false)
            element("message", String.serializer().descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ActionResultError {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var code: Long = 0
        // Bit 0x1 marks code as read and bit 0x2 marks message. For example, {"message":"x"} alone
        // yields seen1 = 2, with code left at 0.
        var seen1 = 0
        var message: String? = null

        loop@ while (true) {
            when (val idx = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    code = compositeDecoder.decodeLongElement(descriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    message = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 0x2
                }
                else -> throw UnknownFieldException(idx)
            }
        }

        // Must follow the loop so the decoder can close the structure it opened.
        compositeDecoder.endStructure(descriptor)
        return ActionResultError(seen1, code, message)
    }

    override fun serialize(encoder: Encoder, value: ActionResultError) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.code)
        compositeEncoder.encodeStringElement(descriptor, 1, value.message)
        compositeEncoder.endStructure(descriptor)
    }

}
