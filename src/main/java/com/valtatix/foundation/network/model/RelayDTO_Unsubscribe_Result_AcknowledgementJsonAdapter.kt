/*
 * Converts the unsubscribe acknowledgement between JSON and Acknowledgement, reading "id",
 * "jsonrpc" and "result" in any order and skipping other keys. id and result are required. jsonrpc
 * has a constructor default, so fromJson records in a bit mask whether it appeared. When jsonrpc
 * is present, fromJson calls the normal constructor. When it is absent, fromJson calls the
 * reflective defaults constructor, which is cached in constructorRef. toJson writes all three keys
 * in a fixed order.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.network.model.RelayDTO.Unsubscribe.Result.Acknowledgement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [RelayDTO.Unsubscribe.Result.Acknowledgement].
 */
internal class RelayDTO_Unsubscribe_Result_AcknowledgementJsonAdapter(moshi: Moshi) : JsonAdapter<RelayDTO.Unsubscribe.Result.Acknowledgement>() {
    /**
     * Positions 0, 1 and 2 match the when branches in fromJson, so reordering these names changes
     * which adapter reads which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

    /**
     * Uses the primitive long adapter; a JSON null for id is rejected during reading with
     * unexpectedNull.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val resultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<Acknowledgement>? = null

    override fun fromJson(reader: JsonReader): Acknowledgement = reader.run {
        var id: Long? = null
        var jsonrpc: String? = null
        var result: Boolean? = null
        // All bits start set; bit 1, the position of jsonrpc, is cleared once jsonrpc is read, so
        // the mask stays -1 when jsonrpc is absent and becomes -3 when it is present.
        var mask = -1

        beginObject()

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jsonrpc",
                        "jsonrpc",
                        reader
                    )

                    // Marks the defaulted parameter as supplied.
                    mask = mask and 0x00000002.inv()
                }

                2 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "result",
                    reader
                )
            }
        }

        endObject()

        // A mask of -3 means jsonrpc was read, so jsonrpc!! cannot fail and the plain constructor
        // applies. Otherwise the synthetic constructor receives a null jsonrpc plus the mask,
        // whose set bit 1 selects the declared default, and the trailing null fills the marker
        // parameter. id and result are checked in both branches.
        when (mask == -3) {
            true -> Acknowledgement(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                jsonrpc = jsonrpc!!,
                result = result ?: throw Util.missingProperty(
                    "result",
                    "result",
                    reader
                )
            )

            else -> (constructorRef ?: Acknowledgement::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType as Class<*>,
                String::class.java,
                Boolean::class.javaPrimitiveType as Class<*>,
                Int::class.javaPrimitiveType as Class<*>,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                jsonrpc,
                result ?: throw Util.missingProperty(
                    "result",
                    "result",
                    reader
                ),
                mask,
                null,
            )
        }
    }

    /**
     * Capacity 65 is the exact length: 21 for the prefix, 43 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 65) {
        append("GeneratedJsonAdapter(")
        append("RelayDTO.Unsubscribe.Result.Acknowledgement")
        append(')')
    }

    /**
     * A null value throws instead of writing JSON null; callers who need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Acknowledgement?): Unit = (value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).run {
        writer.beginObject()

        writer.name("id")
        idAdapter.toJson(writer, id)

        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, jsonrpc)

        writer.name("result")
        resultAdapter.toJson(writer, result)

        writer.endObject()
    }
}
