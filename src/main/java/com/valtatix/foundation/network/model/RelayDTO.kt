/*
 * Each relay method here has its own branch, with a request type, result types or both. Requests
 * fill in id, jsonrpc and method by default, so a caller gives only params. Results are either an
 * Acknowledgement or a JsonRpcError carrying the relay's Error, and both keep the id of the
 * message they answer.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonClass
import com.valtatix.foundation.common.adapters.SubscriptionIdAdapter
import com.valtatix.foundation.common.adapters.TopicAdapter
import com.valtatix.foundation.common.model.SubscriptionId
import com.valtatix.foundation.common.model.Topic
import com.valtatix.foundation.util.generateId

/**
 * The relay's JSON-RPC messages (irn_subscribe, irn_subscription, irn_unsubscribe and the
 * publish results); each class is read and written by the generated adapter named after it.
 */
sealed class RelayDTO {
    /**
     * Every message has these two fields. Every request defaults id to generateId(), so two
     * requests built one after another normally get different ids.
     */
    abstract val id: Long
    abstract val jsonrpc: String

    /**
     * Publish has only result types here: a Boolean acknowledgement or an error object.
     */
    sealed class Publish : RelayDTO() {
        sealed class Result : Publish() {
            @JsonClass(generateAdapter = true)
            data class Acknowledgement(override val id: Long, override val jsonrpc: String = "2.0", val result: Boolean) : Result()

            /**
             * Here id comes after error, unlike in Acknowledgement, so callers that build one in
             * code should use named arguments. JSON field names make the order irrelevant when
             * parsing.
             */
            @JsonClass(generateAdapter = true)
            data class JsonRpcError(override val jsonrpc: String = "2.0", val error: Error, override val id: Long) : Result()
        }
    }

    sealed class Subscribe : RelayDTO() {
        /**
         * This is sent to start receiving messages on params.topic. The answer is a
         * Subscribe.Result.
         */
        @JsonClass(generateAdapter = true)
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "irn_subscribe",
            val params: Params,
        ) : Subscribe() {
            @JsonClass(generateAdapter = true)
            data class Params(val topic: Topic)
        }

        sealed class Result : Subscribe() {
            /**
             * A successful subscribe returns the new SubscriptionId as its result, not a Boolean.
             * That id is what Unsubscribe.Params needs later.
             */
            @JsonClass(generateAdapter = true)
            data class Acknowledgement(override val id: Long, override val jsonrpc: String = "2.0", val result: SubscriptionId) : Result()

            @JsonClass(generateAdapter = true)
            data class JsonRpcError(override val jsonrpc: String = "2.0", val error: Error, override val id: Long) : Result()
        }
    }

    /**
     * This is the message the relay sends to deliver something on a subscribed topic. It has no
     * result type of its own.
     */
    sealed class Subscription : RelayDTO() {
        @JsonClass(generateAdapter = true)
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "irn_subscription",
            val params: Params,
        ) : Subscription() {
            /**
             * subscriptionId says which subscription matched. Inside subscriptionData, the topic
             * is read as a bare string through TopicAdapter's qualifier, and attestation defaults
             * to null when it is missing.
             */
            @JsonClass(generateAdapter = true)
            data class Params(val subscriptionId: SubscriptionId, val subscriptionData: SubscriptionData) {
                /** A message delivered on a subscribed topic. */
                data class SubscriptionData(
                    @TopicAdapter.Qualifier val topic: Topic,
                    val message: String,
                    val publishedAt: Long,
                    val attestation: String? = null,
                    val tag: Int,
                )
            }
        }
    }

    /**
     * Unsubscribing names both the topic and the SubscriptionId from the subscribe
     * acknowledgement.
     */
    sealed class Unsubscribe : RelayDTO() {
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "irn_unsubscribe",
            val params: Params,
        ) : Unsubscribe() {
            @JsonClass(generateAdapter = true)
            data class Params(val topic: Topic, val subscriptionId: SubscriptionId)
        }

        sealed class Result : Unsubscribe() {
            /**
             * Unsubscribe is acknowledged with a Boolean result, as Publish is.
             */
            @JsonClass(generateAdapter = true)
            data class Acknowledgement(override val id: Long, override val jsonrpc: String = "2.0", val result: Boolean) : Result()

            /**
             * The relay's error codes are Long here, unlike the Int in BalanceRpcResponse.Error.
             */
            @JsonClass(generateAdapter = true)
            data class JsonRpcError(override val jsonrpc: String = "2.0", val error: Error, override val id: Long) : Result()
        }
    }

    /** The relay's error object. */
    data class Error(val code: Long, val message: String)
}
