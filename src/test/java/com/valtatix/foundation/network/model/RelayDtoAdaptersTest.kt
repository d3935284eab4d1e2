/*
 * Builds one Moshi instance and checks the exact wire JSON of relay subscribe, subscription
 * delivery and unsubscribe-error messages, plus a round trip of a Sign session-extend request. The
 * expected strings show that jsonrpc and method take default values when the objects leave them
 * out.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valtatix.foundation.common.adapters.SubscriptionIdAdapter
import com.valtatix.foundation.common.adapters.TopicAdapter
import com.valtatix.foundation.common.model.SubscriptionId
import com.valtatix.foundation.common.model.Topic
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import org.junit.Assert.assertEquals
import org.junit.Test

/** The generated relay and Sign adapters read and write the wire JSON, defaults included. */
class RelayDtoAdaptersTest {
    /**
     * The Topic and SubscriptionId adapters are registered under their qualifier annotations, and
     * the reflective Kotlin factory, added last, handles the remaining classes.
     */
    private val moshi = Moshi.Builder()
        .add(Topic::class.java, TopicAdapter.Qualifier::class.java, TopicAdapter)
        .add(SubscriptionId::class.java, SubscriptionIdAdapter.Qualifier::class.java, SubscriptionIdAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()

    @Test
    fun readsAndWritesRelayAndSessionMessages() {
        // Only the id and topic are given. The expected JSON gets "2.0" and "irn_subscribe" from
        // defaults and writes the topic as a plain string.
        val subscribe = RelayDTO.Subscribe.Request(id = 7, params = RelayDTO.Subscribe.Request.Params(Topic("ab12")))
        assertEquals(
            """{"id":7,"jsonrpc":"2.0","method":"irn_subscribe","params":{"topic":"ab12"}}""",
            moshi.adapter(RelayDTO.Subscribe.Request::class.java).toJson(subscribe),
        )

        // The input has no jsonrpc, which reads back as "2.0". The result string becomes a
        // SubscriptionId.
        val ack = moshi.adapter(RelayDTO.Subscribe.Result.Acknowledgement::class.java).fromJson("""{"id":7,"result":"sub-1"}""")!!
        assertEquals(RelayDTO.Subscribe.Result.Acknowledgement(7, "2.0", SubscriptionId("sub-1")), ack)

        // params.id maps to subscriptionId and params.data to subscriptionData.
        val delivered = moshi.adapter(RelayDTO.Subscription.Request::class.java).fromJson(
            """{"id":9,"jsonrpc":"2.0","method":"irn_subscription","params":{"id":"sub-1","data":{"topic":"ab12","message":"m","publishedAt":5,"tag":1100}}}""",
        )!!
        assertEquals(SubscriptionId("sub-1"), delivered.params.subscriptionId)
        assertEquals(Topic("ab12"), delivered.params.subscriptionData.topic)

        // The error object is read into RelayDTO.Error even though "error" comes before "id" in
        // the input.
        val error = moshi.adapter(RelayDTO.Unsubscribe.Result.JsonRpcError::class.java).fromJson("""{"error":{"code":-1,"message":"gone"},"id":3}""")!!
        assertEquals(RelayDTO.Error(-1, "gone"), error.error)

        // Equality after a write and read shows the extend request survives the round trip.
        val extendAdapter = moshi.adapter(SignRpc.SessionExtend::class.java)
        val extend = SignRpc.SessionExtend(id = 11, params = SignParams.ExtendParams(1700000000))
        assertEquals(extend, extendAdapter.fromJson(extendAdapter.toJson(extend)))
    }
}
