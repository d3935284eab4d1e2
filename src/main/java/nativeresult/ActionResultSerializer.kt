/*
 * Maps ActionResult to and from a JSON wrapper object whose key names the variant:
 * {"result":{...}} for ActionResultResult or {"error":{...}} for ActionResultError. The inner
 * object goes through the variant's own serializer, using the same Json instance. Any decoder or
 * encoder that is not JSON is rejected with DecodeError or EncodeError.
 */
package nativeresult

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import nativeerrors.DecodeError
import nativeerrors.EncodeError
import java.util.LinkedHashMap

object ActionResultSerializer : KSerializer<ActionResult> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ReturnValue")

    override fun deserialize(decoder: Decoder): ActionResult {
        val jsonDecoder = decoder as? JsonDecoder ?: throw DecodeError
        val json = jsonDecoder.json
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // Only the first key picks the variant, and any later keys are ignored. An empty object
        // makes first() throw NoSuchElementException. For example,
        // {"error":{"code":4,"message":"x"}} takes the error branch and yields code 4.
        val key = jsonObject.keys.first()
        return when (key) {
            "result" -> {
                json.decodeFromJsonElement<ActionResultResult>(jsonObject.getValue(key))
            }
            "error" -> {
                json.decodeFromJsonElement<ActionResultError>(jsonObject.getValue(key))
            }
            else -> {
                throw DecodeError
            }
        }
    }

    override fun serialize(encoder: Encoder, value: ActionResult) {
        val compositeEncoder = encoder as? JsonEncoder ?: throw EncodeError
        val json = compositeEncoder.json
        val obj = LinkedHashMap<String, JsonElement>()
        // A value that matches neither variant falls through, and an empty object {} is written.
        when (value) {
            is ActionResultResult -> {
                obj["result"] = json.encodeToJsonElement<ActionResultResult>(value)
            }
            is ActionResultError -> {
                obj["error"] = json.encodeToJsonElement<ActionResultError>(value)
            }
        }
        compositeEncoder.encodeJsonElement(JsonObject(obj))
    }
}
