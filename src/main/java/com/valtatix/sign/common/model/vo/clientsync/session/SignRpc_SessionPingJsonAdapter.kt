/*
 * Serialises SignRpc.SessionPing as a JSON object keyed id, jsonrpc, method and params, and parses
 * it back with Moshi. Parsing fills one local per key and tracks in mask0 which of id, jsonrpc and
 * method were present. The object is built directly when all three came in, and otherwise through
 * the reflected default-argument constructor held in constructorCache. params is required in both
 * directions.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import app.sign.params.SessionPingParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SignRpc_SessionPingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignRpc.SessionPing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
      "params")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * Used for both String fields, jsonrpc and method.
   */
  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val paramsAdapter: JsonAdapter<SessionPingParams> =
      moshi.adapter(SessionPingParams::class.java, emptySet(), "params")

  @Volatile
  private var constructorCache: Constructor<SignRpc.SessionPing>? = null

  public override fun fromJson(reader: JsonReader): SignRpc.SessionPing {
    var result0: Long = 0L
    var result1: String? = null
    var result2: String? = null
    var result3: SessionPingParams? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A repeated key overwrites the earlier value, and an explicit null throws here instead
          // of leaving id at 0.
          result0 = this.idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = this.jsonrpcAdapter.fromJson(reader) ?: throw unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = this.jsonrpcAdapter.fromJson(reader) ?: throw unexpectedNull("method",
              "method", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // A JSON null params fails here; an absent params key fails after the loop with
        // missingProperty.
        3 -> result3 = this.paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params",
            "params", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName runs first, so this call drops the unknown key's value and the reader lands
          // on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when id, jsonrpc and method all cleared their bits. For example, a body missing
    // method keeps bit 2 set and leaves 0xfffffffc, which takes the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return SignRpc.SessionPing(
        id = result0,
        jsonrpc = result1 as String,
        method = result2 as String,
        params = result3 ?: throw missingProperty("params", "params", reader)
      )
    } else {
      val localConstructor = this.constructorCache ?:
          SignRpc.SessionPing::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, SessionPingParams::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      // mask0 is passed through so that missing arguments take their declared defaults; the
      // trailing null is the marker argument.
      return localConstructor.newInstance(result0, result1, result2, result3 ?:
          throw missingProperty("params", "params", reader), mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: SignRpc.SessionPing?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value.id)
    writer.name("jsonrpc")
    this.jsonrpcAdapter.toJson(writer, value.jsonrpc)
    writer.name("method")
    this.jsonrpcAdapter.toJson(writer, value.method)
    writer.name("params")
    this.paramsAdapter.toJson(writer, value.params)
    writer.endObject()
  }

  /**
   * 41 is the exact length: 21 + 19 + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SignRpc.SessionPing").append(')') }
}
