/*
 * Converts the unsubscribe request parameters between a JSON object and Params. The JSON key
 * "topic" maps to topic and "id" maps to subscriptionId. fromJson accepts keys in any order and
 * passes each value to a qualifier-selected adapter. It builds Params only after the object
 * closes, so a missing key is reported after the whole object has been read. toJson writes both
 * keys in a fixed order using the same two adapters.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.common.model.SubscriptionId
import com.valtatix.foundation.common.model.Topic
import com.valtatix.foundation.common.adapters.TopicAdapter
import com.valtatix.foundation.common.adapters.SubscriptionIdAdapter
import com.valtatix.foundation.network.model.RelayDTO.Unsubscribe.Request.Params
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [RelayDTO.Unsubscribe.Request.Params].
 */
internal class RelayDTO_Unsubscribe_Request_ParamsJsonAdapter(moshi: Moshi) : JsonAdapter<RelayDTO.Unsubscribe.Request.Params>() {
    /**
     * Index 0 is "topic" and index 1 is "id"; selectName returns these positions, so the when
     * branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topic", "id")

    /**
     * The qualifier makes Moshi return the adapter registered for TopicAdapter.Qualifier instead
     * of a plain Topic adapter; the last argument names the field in error messages.
     */
    private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java, setOf(TopicAdapter.Qualifier()), "topic")

    private val subscriptionIdAdapter: JsonAdapter<SubscriptionId> = moshi.adapter(SubscriptionId::class.java, setOf(SubscriptionIdAdapter.Qualifier()), "subscriptionId")

    override fun fromJson(reader: JsonReader): Params = reader.run {
        var topic: Topic? = null
        var subscriptionId: SubscriptionId? = null

        beginObject()

        while (hasNext()) {
            // An unknown key yields -1 and is skipped along with its value; a repeated key
            // overwrites the earlier value.
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                0 -> topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "topic",
                    "topic",
                    reader
                )

                1 -> subscriptionId = subscriptionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subscriptionId",
                    "id",
                    reader
                )
            }
        }

        endObject()

        // Both fields are required: a key absent from the JSON throws missingProperty here, while
        // an explicit null already threw unexpectedNull during reading.
        Params(
            topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
            subscriptionId = subscriptionId ?: throw Util.missingProperty(
                "subscriptionId",
                "id",
                reader
            )
        )
    }

    /**
     * Capacity 57 is the exact length: 21 for the prefix, 35 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 57) {
        append("GeneratedJsonAdapter(")
        append("RelayDTO.Unsubscribe.Request.Params")
        append(')')
    }

    /**
     * A null value throws instead of writing JSON null; callers who need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Params?): Unit = (value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).run {
        writer.beginObject()

        writer.name("topic")
        topicAdapter.toJson(writer, topic)

        writer.name("id")
        subscriptionIdAdapter.toJson(writer, subscriptionId)

        writer.endObject()
    }
}
