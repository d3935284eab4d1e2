/*
 * Reads and writes SignRpc.SessionUpdate, whose params are UpdateNamespacesParams, through Moshi
 * delegate adapters built at construction. fromJson records which of id, jsonrpc and method were
 * seen and requires params. It then chooses a direct or a reflective constructor call from that
 * record. toJson writes the four keys unconditionally, and the reflective constructor is looked up
 * lazily and kept in constructorRef for later calls.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SignRpc_SessionUpdateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignRpc.SessionUpdate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
      "params")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(),
      "id")

  /**
   * One String adapter serves both the jsonrpc and the method fields, for reading and for writing.
   */
  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "jsonrpc")

  private val paramsAdapter: JsonAdapter<SignParams.UpdateNamespacesParams> =
      moshi.adapter(SignParams.UpdateNamespacesParams::class.java, setOf(), "params")

  /**
   * Null until the first input that lacks id, jsonrpc or method; after that the stored constructor
   * is reused without another lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SignRpc.SessionUpdate>? = null

  public override fun fromJson(reader: JsonReader): SignRpc.SessionUpdate? {
    // 0L only fills the slot. If id never appears, its mask bit stays set and the constructor
    // takes id's default instead of this value.
    var id: Long? = 0L
    var jsonrpc: String? = null
    var method: String? = null
    var params: SignParams.UpdateNamespacesParams? = null
    // Bit n is cleared when option n is read, for n of 0, 1 and 2. Unknown keys and params leave
    // the mask untouched.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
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
        // A params value that is present but null throws at once through unexpectedNull. A params
        // key that is absent throws missingProperty only after the object ends.
        3 -> {
          params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
              reader)
        }
      }
    }
    reader.endObject()
    // Example: an input with only id and params yields -1 with bit 0 cleared, which is 0xfffffffe.
    // That differs from 0xfffffff8, so the defaults for jsonrpc and method are applied through
    // reflection.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SignRpc.SessionUpdate(
          id = id!!,
          jsonrpc = jsonrpc as String,
          method = method as String,
          params = params ?: throw Util.missingProperty("params", "params", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SignRpc.SessionUpdate> = this.constructorRef ?:
          (SignRpc.SessionUpdate::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, SignParams.UpdateNamespacesParams::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
          )
      // The arguments are the four properties, then the Int mask, then null for Moshi's marker
      // type, in the same order as the parameter types looked up above.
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

  public override fun toJson(writer: JsonWriter, `value`: SignRpc.SessionUpdate?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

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

  /**
   * 43 is only the builder's initial capacity; the text is the same whatever its size.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SignRpc.SessionUpdate").append(')') }
}
