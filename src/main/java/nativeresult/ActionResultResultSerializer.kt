/*
 * Reads and writes ActionResultResult as a structure with a single String element named "value".
 * Decoding records in seen1 whether that element appeared, then passes the mask and the possibly
 * null string to ActionResultResult's constructor. Encoding always writes the value.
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
object ActionResultResultSerializer : GeneratedSerializer<ActionResultResult> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.coinbase.android.nativesdk.message.response.ActionResult.Result") {
            element("value", String.serializer().descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): ActionResultResult {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen1 = 0
        var rawValue: String? = null

        loop@ while (true) {
            // Any index other than -1 (done) or 0 raises UnknownFieldException.
            when (val idx = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    rawValue = compositeDecoder.decodeStringElement(descriptor, 0)
                    // With only one element, plain assignment gives the same mask as or-ing. seen1
                    // is 1 if "value" was read, and 0 for an empty object, which leaves rawValue
                    // null.
                    seen1 = 0x1
                }
                else -> throw UnknownFieldException(idx)
            }
        }

        compositeDecoder.endStructure(descriptor)
        return ActionResultResult(seen1, rawValue)
    }

    override fun serialize(encoder: Encoder, value: ActionResultResult) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.value)
        compositeEncoder.endStructure(descriptor)
    }

}
