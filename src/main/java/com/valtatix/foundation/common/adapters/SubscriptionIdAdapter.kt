/*
 * A Moshi adapter that turns a bare JSON string into a SubscriptionId by wrapping it, and turns a
 * SubscriptionId back into that string by unwrapping its id.
 */
package com.valtatix.foundation.common.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.valtatix.foundation.common.model.SubscriptionId

/** Writes a [SubscriptionId] as its plain string; registered for fields marked with [Qualifier]. */
object SubscriptionIdAdapter : JsonAdapter<SubscriptionId>() {
    @Retention(AnnotationRetention.RUNTIME)
    @JsonQualifier
    annotation class Qualifier

    override fun fromJson(reader: JsonReader): SubscriptionId? = reader.nextString()?.let(::SubscriptionId)

    override fun toJson(writer: JsonWriter, value: SubscriptionId?) {
        // A null value gives null from value?.id, and Moshi writes that as a JSON null.
        writer.value(value?.id)
    }
}
