/*
 * Converts RelayDTO.Subscription.Request.Params to and from a JSON object whose "id" and "data"
 * keys map to the properties subscriptionId and subscriptionData. Each value is delegated to an
 * adapter from Moshi. Both keys are required and neither has a default, so there is no bit mask or
 * cached constructor. The primary constructor is called directly once the object ends.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.common.model.SubscriptionId
import com.valtatix.foundation.common.adapters.SubscriptionIdAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RelayDTO_Subscription_Request_ParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelayDTO.Subscription.Request.Params>() {
  /**
   * These are the JSON key names, which differ from the Kotlin property names. Index 0 is "id" and
   * index 1 is "data".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  /**
   * The SubscriptionIdAdapter.Qualifier set picks the adapter for "id", which can differ from the one used
   * for the same type in the acknowledgement adapter.
   */
  private val subscriptionIdAdapter: JsonAdapter<SubscriptionId> =
      moshi.adapter<SubscriptionId>(SubscriptionId::class.java,
          setOf(SubscriptionIdAdapter.Qualifier()), "subscriptionId")

  private val subscriptionDataAdapter: JsonAdapter<RelayDTO.Subscription.Request.Params.SubscriptionData> =
      moshi.adapter<RelayDTO.Subscription.Request.Params.SubscriptionData>(RelayDTO.Subscription.Request.Params.SubscriptionData::class.java, emptySet(), "subscriptionData")

  public override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Request.Params {
    var subscriptionId: SubscriptionId? = null
    var subscriptionData: RelayDTO.Subscription.Request.Params.SubscriptionData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Error messages name both the property and the JSON key, so a null "id" is reported as
          // subscriptionId at key id.
          subscriptionId = subscriptionIdAdapter.fromJson(reader) ?: throw unexpectedNull("subscriptionId",
                  "id", reader)
        }
        1 -> {
          subscriptionData = subscriptionDataAdapter.fromJson(reader) ?: throw unexpectedNull("subscriptionData",
                  "data", reader)
        }
      }
    }
    reader.endObject()
    // An absent key is detected only after endObject. A JSON null is caught earlier, as it is
    // read.
    return RelayDTO.Subscription.Request.Params(
        subscriptionId = subscriptionId ?: throw missingProperty("subscriptionId", "id", reader),
        subscriptionData = subscriptionData ?: throw missingProperty("subscriptionData", "data",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RelayDTO.Subscription.Request.Params?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always uses the JSON key names and writes both keys in the same fixed order.
    writer.beginObject()
    writer.name("id")
    subscriptionIdAdapter.toJson(writer, value.subscriptionId)
    writer.name("data")
    subscriptionDataAdapter.toJson(writer, value.subscriptionData)
    writer.endObject()
  }

  /**
   * 58 is the exact text length: 21 for the prefix, 36 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Subscription.Request.Params").append(')')
  }
}
