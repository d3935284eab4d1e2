/*
 * Reads and writes RelayDTO.Subscribe.Result.JsonRpcError as a JSON object with the keys jsonrpc,
 * error and id, delegating each value to an adapter obtained from Moshi. Unknown keys are skipped.
 * A null value or a missing error or id throws. jsonrpc alone may be absent: its bit in mask0 then
 * stays set, and the object is built through a cached reflective defaults constructor instead of
 * the plain one.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class RelayDTO_Subscribe_Result_JsonRpcErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelayDTO.Subscribe.Result.JsonRpcError>() {
  /**
   * The order here fixes the selectName indices, so jsonrpc is 0, error is 1 and id is 2 in the
   * when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error", "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "jsonrpc")

  private val errorAdapter: JsonAdapter<RelayDTO.Error> = moshi.adapter<RelayDTO.Error>(RelayDTO.Error::class.java, emptySet(), "error")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "id")

  @Volatile
  private var cachedConstructor: Constructor<RelayDTO.Subscribe.Result.JsonRpcError>? = null

  public override fun fromJson(reader: JsonReader): RelayDTO.Subscribe.Result.JsonRpcError {
    var jsonrpc: String? = null
    var error: RelayDTO.Error? = null
    var id: Long? = null
    // Bit 0 matches jsonrpc, the first constructor parameter. It is cleared on reading that key,
    // giving 0xfffffffe when the key is present.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw unexpectedNull("jsonrpc", "jsonrpc", reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          error = errorAdapter.fromJson(reader) ?: throw unexpectedNull("error", "error", reader)
        }
        2 -> {
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
      }
    }
    reader.endObject()
    // If the input has all three keys, mask0 is 0xfffffffe and the plain constructor runs. Without
    // jsonrpc the mask stays -1, so the defaults constructor receives jsonrpc as null and fills it
    // in.
    return if (`mask0` == 0xfffffffe.toInt()) {
      RelayDTO.Subscribe.Result.JsonRpcError(
          jsonrpc = jsonrpc as String,
          error = error ?: throw missingProperty("error", "error", reader),
          id = id ?: throw missingProperty("id", "id", reader)
      )
    } else {
      val localConstructor: Constructor<RelayDTO.Subscribe.Result.JsonRpcError> = this.cachedConstructor
          ?: RelayDTO.Subscribe.Result.JsonRpcError::class.java.getDeclaredConstructor(
              String::class.java, RelayDTO.Error::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          jsonrpc,
          error ?: throw missingProperty("error", "error", reader),
          id ?: throw missingProperty("id", "id", reader),
          `mask0`,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: RelayDTO.Subscribe.Result.JsonRpcError?) {
    // This adapter rejects null itself. Callers that need null must wrap it so that null is
    // handled before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jsonrpc")
    jsonrpcAdapter.toJson(writer, value.jsonrpc)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * 60 equals 21 prefix characters, 38 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Subscribe.Result.JsonRpcError").append(')')
  }
}
