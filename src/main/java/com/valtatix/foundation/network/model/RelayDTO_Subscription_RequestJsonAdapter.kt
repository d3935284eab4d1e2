/*
 * Maps RelayDTO.Subscription.Request to and from a JSON object with id, jsonrpc, method and
 * params. id, jsonrpc and method each own one bit of mask0, which is cleared when the key is read.
 * Only params is required. When every defaulted key is present, the plain constructor runs.
 * Otherwise the cached reflective defaults constructor receives the mask, so each absent field
 * takes its declared default. toJson writes all four keys every time, defaults included.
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

internal class RelayDTO_Subscription_RequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelayDTO.Subscription.Request>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "id")

  /**
   * One String adapter serves both jsonrpc and method. The name passed here is only a label for
   * that lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "jsonrpc")

  private val paramsAdapter: JsonAdapter<RelayDTO.Subscription.Request.Params> = moshi.adapter<RelayDTO.Subscription.Request.Params>(RelayDTO.Subscription.Request.Params::class.java, emptySet(),
      "params")

  @Volatile
  private var cachedConstructor: Constructor<RelayDTO.Subscription.Request>? = null

  public override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Request {
    // id starts at 0L instead of null because the reflective call below passes it to a primitive
    // long parameter, and reflection rejects null there. When the id bit is still set, the
    // constructor ignores this placeholder and uses the default.
    var id: Long? = 0L
    var jsonrpc: String? = null
    var method: String? = null
    var params: RelayDTO.Subscription.Request.Params? = null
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
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          jsonrpc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("jsonrpc", "jsonrpc", reader)
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          method = stringAdapter.fromJson(reader) ?: throw unexpectedNull("method", "method", reader)
          `mask0` = `mask0` and 0xfffffffb.toInt()
        }
        3 -> {
          params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params", reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. For example, {"jsonrpc":"x","params":{…}}
    // gives 0xfffffffd, with bits 0 and 2 still set. That sends control to the else branch, where
    // id and method take their defaults.
    return if (`mask0` == 0xfffffff8.toInt()) {
      // Properties with default values are non-null.
      RelayDTO.Subscription.Request(
          id = id as Long,
          jsonrpc = jsonrpc as String,
          method = method as String,
          params = params ?: throw missingProperty("params", "params", reader)
      )
    } else {
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<RelayDTO.Subscription.Request> = this.cachedConstructor
          ?: RelayDTO.Subscription.Request::class.java.getDeclaredConstructor(
              Long::class.javaPrimitiveType, String::class.java, String::class.java, RelayDTO.Subscription.Request.Params::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // jsonrpc and method may be null here. This is acceptable only because their mask bits are
      // still set whenever they were not read.
      localConstructor.newInstance(
          id,
          jsonrpc,
          method,
          params ?: throw missingProperty("params", "params", reader),
          `mask0`,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: RelayDTO.Subscription.Request?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order whatever order they were read in. Fields that came from
    // defaults are still written out.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value.jsonrpc)
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.name("params")
    paramsAdapter.toJson(writer, value.params)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Subscription.Request").append(')')
  }
}
