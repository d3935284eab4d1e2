/*
 * Maps SignRpc.SessionRequest to and from a JSON object with the keys id, jsonrpc, method and
 * params via Moshi. fromJson reads keys in any order into locals and clears a bit of mask0 for
 * each of the first three it sees. It then calls either the normal constructor or the cached
 * reflective default-argument one. toJson writes the four fields back in one fixed order.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.SessionRequestParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SignRpc_SessionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignRpc.SessionRequest>() {
  /**
   * Order defines the indexes in fromJson: 0 id, 1 jsonrpc, 2 method, 3 params, and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
      "params")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val paramsAdapter: JsonAdapter<SessionRequestParams> =
      moshi.adapter(SessionRequestParams::class.java, emptySet(), "params")

  @Volatile
  private var constructorCache: Constructor<SignRpc.SessionRequest>? = null

  public override fun fromJson(reader: JsonReader): SignRpc.SessionRequest {
    var result0: Long = 0L
    var result1: String? = null
    var result2: String? = null
    var result3: SessionRequestParams? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null for id, jsonrpc or method throws instead of falling back to a default;
          // only an absent key does that.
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
        // params never touches mask0, so it is never defaulted: a null throws here, and a missing
        // key throws missingProperty below.
        3 -> result3 = this.paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params",
            "params", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys seen the mask is 0xfffffff8. For example, {id, method, params} keeps bit
    // 1 set for jsonrpc and yields 0xfffffffa, so the else branch runs.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return SignRpc.SessionRequest(
        id = result0,
        jsonrpc = result1 as String,
        method = result2 as String,
        params = result3 ?: throw missingProperty("params", "params", reader)
      )
    } else {
      val localConstructor = this.constructorCache ?:
          SignRpc.SessionRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, SessionRequestParams::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      // Each call reuses the cached constructor; mask0 picks the defaulted arguments and the
      // trailing null fills the marker slot.
      return localConstructor.newInstance(result0, result1, result2, result3 ?:
          throw missingProperty("params", "params", reader), mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: SignRpc.SessionRequest?) {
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
   * 44 is exact: 21 characters of prefix, 22 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SignRpc.SessionRequest").append(')') }
}
