/*
 * Converts the unsubscribe error reply between JSON and JsonRpcError, reading "jsonrpc", "error"
 * and "id" in any order and skipping unknown keys. error and id are required. jsonrpc has a
 * constructor default, so fromJson clears bit 0 of a mask when it reads jsonrpc. The mask then
 * decides between the direct constructor and the reflective defaults constructor cached in
 * constructorRef. toJson writes all three keys, delegating the nested error object to the
 * RelayDTO.Error adapter.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.network.model.RelayDTO.Unsubscribe.Result.JsonRpcError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [RelayDTO.Unsubscribe.Result.JsonRpcError].
 */
internal class RelayDTO_Unsubscribe_Result_JsonRpcErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RelayDTO.Unsubscribe.Result.JsonRpcError>() {
    /**
     * Index 0 is "jsonrpc", 1 is "error" and 2 is "id"; the when branches below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error", "id")

    private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    /**
     * The nested error object is read and written by the adapter that Moshi supplies for
     * RelayDTO.Error.
     */
    private val errorAdapter: JsonAdapter<RelayDTO.Error> = moshi.adapter(RelayDTO.Error::class.java, emptySet(), "error")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<JsonRpcError>? = null

    override fun fromJson(reader: JsonReader): JsonRpcError = reader.run {
        var jsonrpc: String? = null
        var error: RelayDTO.Error? = null
        var id: Long? = null
        // Bit 0 tracks jsonrpc: the mask stays -1 if jsonrpc is absent and becomes -2 once jsonrpc
        // is read.
        var mask = -1

        beginObject()

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                0 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jsonrpc",
                        "jsonrpc",
                        reader
                    )

                    // Marks the defaulted parameter as supplied.
                    mask = mask and 0x00000001.inv()
                }

                1 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error",
                    "error",
                    reader
                )

                2 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
            }
        }

        endObject()

        // A mask of -2 means jsonrpc was supplied, so the direct constructor gets a non-null
        // value. Otherwise the synthetic constructor takes a null jsonrpc, the mask with bit 0 set
        // so the default is used, and a null marker. A missing error or id throws missingProperty
        // in either branch.
        when (mask == -2) {
            true -> JsonRpcError(
                jsonrpc = jsonrpc!!,
                error = error ?: throw Util.missingProperty("error", "error", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader)
            )

            else -> (constructorRef ?: JsonRpcError::class.java.getDeclaredConstructor(
                String::class.java,
                RelayDTO.Error::class.java,
                Long::class.javaPrimitiveType as Class<*>,
                Int::class.javaPrimitiveType as Class<*>,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                jsonrpc,
                error ?: throw Util.missingProperty("error", "error", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                mask,
                null,
            )
        }
    }

    /**
     * Capacity 62 is the exact length: 21 for the prefix, 40 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 62) {
        append("GeneratedJsonAdapter(")
        append("RelayDTO.Unsubscribe.Result.JsonRpcError")
        append(')')
    }

    /**
     * A null value throws instead of writing JSON null; callers who need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: JsonRpcError?): Unit = (value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).run {
        writer.beginObject()

        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, jsonrpc)

        writer.name("error")
        errorAdapter.toJson(writer, error)

        writer.name("id")
        idAdapter.toJson(writer, id)

        writer.endObject()
    }
}
