/*
 * Moshi adapter that turns a JSON object with id, jsonrpc, method and params into
 * SignRpc.SessionPropose and back. Reading is a single pass over the object: known keys fill typed
 * locals, unknown keys are skipped, and mask0 tracks which of the first three arrived. That record
 * lets the right constructor be chosen after endObject. Writing always emits all four keys in a
 * fixed order.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.SessionProposeParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SignRpc_SessionProposeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignRpc.SessionPropose>() {
  /**
   * Positions here are the indexes matched in fromJson, so adding a key means adding a branch at
   * the same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
      "params")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val paramsAdapter: JsonAdapter<SessionProposeParams> =
      moshi.adapter(SessionProposeParams::class.java, emptySet(), "params")

  /**
   * Volatile so that a constructor found on one thread is seen by the others; a lost race only
   * costs a second lookup.
   */
  @Volatile
  private var constructorCache: Constructor<SignRpc.SessionPropose>? = null

  public override fun fromJson(reader: JsonReader): SignRpc.SessionPropose {
    var result0: Long = 0L
    var result1: String? = null
    var result2: String? = null
    var result3: SessionProposeParams? = null
    // -1 has all bits set. Bits 0, 1 and 2 are cleared for id, jsonrpc and method, so a set bit
    // means that argument is defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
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
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return SignRpc.SessionPropose(
        id = result0,
        jsonrpc = result1 as String,
        method = result2 as String,
        params = result3 ?: throw missingProperty("params", "params", reader)
      )
    } else {
      // Reached when at least one of id, jsonrpc or method was absent. The lookup matches the
      // argument list of Kotlin's default-argument constructor: the four properties, the mask Int
      // and the marker.
      val localConstructor = this.constructorCache ?:
          SignRpc.SessionPropose::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, SessionProposeParams::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      return localConstructor.newInstance(result0, result1, result2, result3 ?:
          throw missingProperty("params", "params", reader), mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: SignRpc.SessionPropose?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order for every value, whatever order they were read in.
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
   * 44 = 21 + 22 + 1 characters, the full length of the result.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SignRpc.SessionPropose").append(')') }
}
