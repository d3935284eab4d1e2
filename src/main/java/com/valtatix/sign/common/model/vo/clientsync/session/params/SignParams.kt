package com.valtatix.sign.common.model.vo.clientsync.session.params

import com.valtatix.android.internal.common.model.params.CoreSignParams

/**
 * Params of the Sign session requests, field names as the protocol writes them; nested protocol
 * objects (namespaces, relay, proposer, controller, request) are kept as JSON maps.
 */
sealed class SignParams : CoreSignParams() {
    data class SessionProposeParams(
        val requiredNamespaces: Map<String, Any?>,
        val optionalNamespaces: Map<String, Any?>? = null,
        val relays: List<Map<String, Any?>>,
        val proposer: Map<String, Any?>,
        val properties: Map<String, String>? = null,
        val expiryTimestamp: Long? = null,
    ) : SignParams()

    data class SessionSettleParams(
        val relay: Map<String, Any?>,
        val controller: Map<String, Any?>,
        val namespaces: Map<String, Any?>,
        val sessionProperties: Map<String, String>? = null,
        val expiry: Long,
    ) : SignParams()

    data class SessionRequestParams(val request: Map<String, Any?>, val chainId: String) : SignParams()

    data class UpdateNamespacesParams(val namespaces: Map<String, Any?>) : SignParams()

    data class ExtendParams(val expiry: Long) : SignParams()
}
