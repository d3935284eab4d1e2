package com.valtatix.foundation.common.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.valtatix.foundation.common.model.Topic

/** Writes a [Topic] as its plain string; registered for fields marked with [Qualifier]. */
object TopicAdapter : JsonAdapter<Topic>() {
    @Retention(AnnotationRetention.RUNTIME)
    @JsonQualifier
    annotation class Qualifier

    override fun fromJson(reader: JsonReader): Topic? = reader.nextString()?.let(::Topic)

    override fun toJson(writer: JsonWriter, value: Topic?) {
        writer.value(value?.value)
    }
}
