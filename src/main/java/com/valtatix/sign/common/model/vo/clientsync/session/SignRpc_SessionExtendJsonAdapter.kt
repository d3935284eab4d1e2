/*
 * Converts SignRpc.SessionExtend to and from a JSON object with the keys id, jsonrpc, method and
 * params through Moshi. fromJson gathers each known key into a local and records in mask0 which of
 * the first three appeared. If any of those three is missing, it builds the object through
 * Kotlin's default-argument constructor, which is looked up by reflection once and kept in
 * constructorCache.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.ExtendParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SignRpc_SessionExtendJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignRpc.SessionExtend>() {
  /**
   * selectName returns an index into this list, so its order must match the when branches in
   * fromJson: 0 id, 1 jsonrpc, 2 method, 3 params.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
      "params")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val paramsAdapter: JsonAdapter<ExtendParams> = moshi.adapter(ExtendParams::class.java,
      emptySet(), "params")

  /**
   * Set lazily the first time an object is built with some keys missing; concurrent first calls
   * just repeat the lookup and store equivalent constructors.
   */
  @Volatile
  private var constructorCache: Constructor<SignRpc.SessionExtend>? = null

  public override fun fromJson(reader: JsonReader): SignRpc.SessionExtend {
    var result0: Long = 0L
    var result1: String? = null
    var result2: String? = null
    var result3: ExtendParams? = null
    // Every bit starts set, and reading id, jsonrpc or method clears bit 0, 1 or 2. params gets no
    // bit because it is required.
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
    // 0xfffffff8 means bits 0 to 2 are all clear, so the casts below cannot meet null. A body with
    // only id and params leaves 0xfffffffe and goes to the else branch.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return SignRpc.SessionExtend(
        id = result0,
        jsonrpc = result1 as String,
        method = result2 as String,
        params = result3 ?: throw missingProperty("params", "params", reader)
      )
    } else {
      val localConstructor = this.constructorCache ?:
          SignRpc.SessionExtend::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, ExtendParams::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      // Bits still set in mask0 make the constructor use defaults for those arguments in place of
      // the nulls passed; the final null fills the marker parameter.
      return localConstructor.newInstance(result0, result1, result2, result3 ?:
          throw missingProperty("params", "params", reader), mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: SignRpc.SessionExtend?) {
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

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SignRpc.SessionExtend").append(')') }
}
