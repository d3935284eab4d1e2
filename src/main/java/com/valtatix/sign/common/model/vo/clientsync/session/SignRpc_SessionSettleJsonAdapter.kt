/*
 * Converts a SignRpc.SessionSettle to and from a JSON object with the keys id, jsonrpc, method and
 * params, using Moshi adapters that the constructor obtains once. While reading, a bit mask
 * records which of the three defaultable fields appeared. The object is then built with the
 * ordinary constructor, or with a defaults constructor found by reflection and cached in
 * constructorRef when any of those fields is absent. Writing emits all four keys every time, in
 * the same order.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SignRpc_SessionSettleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignRpc.SessionSettle>() {
  /**
   * Option indices 0 to 3 follow this key order, and the when branches in fromJson match on those
   * indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
      "params")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(),
      "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "jsonrpc")

  private val paramsAdapter: JsonAdapter<SignParams.SessionSettleParams> =
      moshi.adapter(SignParams.SessionSettleParams::class.java, setOf(), "params")

  /**
   * Set on the first use of the reflective path and reused after that. Volatile makes the stored
   * reference visible to other threads, and two threads racing may each look it up once.
   */
  @Volatile
  private var constructorRef: Constructor<SignRpc.SessionSettle>? = null

  public override fun fromJson(reader: JsonReader): SignRpc.SessionSettle? {
    var id: Long? = 0L
    var jsonrpc: String? = null
    var method: String? = null
    var params: SignParams.SessionSettleParams? = null
    // Starts with every bit set. Bits 0, 1 and 2 are cleared when id, jsonrpc and method are read,
    // so a bit left set tells the defaults constructor to use that parameter's default. A repeated
    // key overwrites the earlier value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName gives -1 for any key not in options, so the unknown name and its whole
          // value are discarded.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          method = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
              reader)
          mask = mask and 4.inv()
        }
        // params clears no mask bit because it has no default; if it is absent, missingProperty is
        // thrown after the loop instead.
        3 -> {
          params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
              reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the three low bits cleared, meaning all three fields were present. For
    // example, an object without jsonrpc leaves mask at 0xfffffffd, so the else branch runs.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SignRpc.SessionSettle(
          id = id!!,
          jsonrpc = jsonrpc as String,
          method = method as String,
          params = params ?: throw Util.missingProperty("params", "params", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SignRpc.SessionSettle> = this.constructorRef ?:
          (SignRpc.SessionSettle::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, SignParams.SessionSettleParams::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
          )
      // The trailing null fills the marker parameter. The placeholder 0L in id is not used when
      // bit 0 is still set.
      return localConstructor.newInstance(
          id,
          jsonrpc,
          method,
          params ?: throw Util.missingProperty("params", "params", reader),
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: SignRpc.SessionSettle?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The output key order is fixed whatever order the input used, and method is written with the
    // same String adapter as jsonrpc.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, `value`.id)
    writer.name("jsonrpc")
    jsonrpcAdapter.toJson(writer, `value`.jsonrpc)
    writer.name("method")
    jsonrpcAdapter.toJson(writer, `value`.method)
    writer.name("params")
    paramsAdapter.toJson(writer, `value`.params)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SignRpc.SessionSettle").append(')') }
}
