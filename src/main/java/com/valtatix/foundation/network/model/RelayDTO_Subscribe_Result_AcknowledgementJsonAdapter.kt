/*
 * Converts RelayDTO.Subscribe.Result.Acknowledgement to and from a JSON object with the keys id,
 * jsonrpc and result, using Moshi. Each value goes through a delegate adapter taken from the Moshi
 * instance at construction. fromJson records in an int bit mask whether jsonrpc, the one property
 * with a default, was present. If it was, the normal constructor is called. If not, a reflectively
 * found defaults constructor is cached and called with the mask.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.common.model.SubscriptionId
import com.valtatix.foundation.common.adapters.SubscriptionIdAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class RelayDTO_Subscribe_Result_AcknowledgementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelayDTO.Subscribe.Result.Acknowledgement>() {
  /**
   * selectName returns the index of a key in this list, so the when branches 0, 1 and 2 must stay
   * in the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "jsonrpc")

  /**
   * The qualifier set built from SubscriptionIdAdapter.Qualifier selects which registered adapter
   * handles "result", so changing it changes how that value is parsed.
   */
  private val resultAdapter: JsonAdapter<SubscriptionId> =
      moshi.adapter<SubscriptionId>(SubscriptionId::class.java,
          setOf(SubscriptionIdAdapter.Qualifier()), "result")

  /**
   * Volatile so that a constructor stored by one thread is seen by the others. Two first calls
   * running at once may each do the lookup, and either stored value works.
   */
  @Volatile
  private var cachedConstructor: Constructor<RelayDTO.Subscribe.Result.Acknowledgement>? = null

  public override fun fromJson(reader: JsonReader): RelayDTO.Subscribe.Result.Acknowledgement {
    var id: Long? = null
    var jsonrpc: String? = null
    var result: SubscriptionId? = null
    // All bits start set. Only bit 1 is ever cleared, when jsonrpc is read, because id and result
    // have no default and so no mask bit.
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
          // An explicit JSON null throws here instead of leaving id unset, and a repeated key
          // simply overwrites the earlier value.
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw unexpectedNull("jsonrpc", "jsonrpc", reader)
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          result = resultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
        }
      }
    }
    reader.endObject()
    // For example, {"id":7,"result":…} leaves mask0 at -1, which is not 0xfffffffd. The else
    // branch then passes jsonrpc as null with its bit still set, so the constructor applies the
    // default.
    return if (`mask0` == 0xfffffffd.toInt()) {
      RelayDTO.Subscribe.Result.Acknowledgement(
          id = id ?: throw missingProperty("id", "id", reader),
          jsonrpc = jsonrpc as String,
          result = result ?: throw missingProperty("result", "result", reader)
      )
    } else {
      val localConstructor: Constructor<RelayDTO.Subscribe.Result.Acknowledgement> = this.cachedConstructor
          ?: RelayDTO.Subscribe.Result.Acknowledgement::class.java.getDeclaredConstructor(
              Long::class.javaPrimitiveType, String::class.java, SubscriptionId::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          jsonrpc,
          result ?: throw missingProperty("result", "result", reader),
          `mask0`,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: RelayDTO.Subscribe.Result.Acknowledgement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("jsonrpc")
    jsonrpcAdapter.toJson(writer, value.jsonrpc)
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  /**
   * The capacity of 63 is the exact length of the text: 21 for the prefix, 41 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Subscribe.Result.Acknowledgement")
          .append(')')
  }
}
