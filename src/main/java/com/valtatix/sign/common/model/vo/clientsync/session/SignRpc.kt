/*
 * These are the Sign protocol requests, and all of them have the same shape. Each has an id that
 * defaults to generateId(), jsonrpc set to "2.0", a fixed wc_ method name, and a params object of
 * its own type, so callers usually give only params.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import app.sign.params.SessionPingParams
import com.squareup.moshi.JsonClass
import com.valtatix.foundation.util.generateId
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams

/**
 * The Sign protocol's session requests between dapp and wallet; each class is read and written by
 * the generated adapter named after it.
 */
sealed class SignRpc {
    /**
     * With the default, for a clock of 5,000 ms and a random 345, the id is (5,000 + 345) × 1000 =
     * 5,345,000.
     */
    abstract val id: Long
    abstract val jsonrpc: String
    /**
     * method is a constructor parameter with a default, so it is written into the JSON next to
     * params. Each subclass's default value is what names that request to the other side.
     */
    abstract val method: String

    @JsonClass(generateAdapter = true)
    data class SessionPropose(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionPropose",
        val params: SignParams.SessionProposeParams,
    ) : SignRpc()

    @JsonClass(generateAdapter = true)
    data class SessionSettle(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionSettle",
        val params: SignParams.SessionSettleParams,
    ) : SignRpc()

    @JsonClass(generateAdapter = true)
    data class SessionRequest(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionRequest",
        val params: SignParams.SessionRequestParams,
    ) : SignRpc()

    /**
     * The update carries the new namespaces in UpdateNamespacesParams.
     */
    @JsonClass(generateAdapter = true)
    data class SessionUpdate(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionUpdate",
        val params: SignParams.UpdateNamespacesParams,
    ) : SignRpc()

    @JsonClass(generateAdapter = true)
    data class SessionExtend(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionExtend",
        val params: SignParams.ExtendParams,
    ) : SignRpc()

    /**
     * The ping's params type comes from app.sign.params, while every other request takes a
     * SignParams nested type.
     */
    @JsonClass(generateAdapter = true)
    data class SessionPing(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionPing",
        val params: SessionPingParams,
    ) : SignRpc()
}
