package com.valtatix.android.internal.common.model

/**
 * A wallet-session namespace (CAIP-25): the chains, methods and events a session may use. A
 * Proposal is what the app asks for (methods first); a Session is what the wallet grants and
 * also names its accounts. A null chain list means the chains are given by the namespace key.
 */
sealed class Namespace {
    data class Proposal(
        val methods: List<String>,
        val chains: List<String>?,
        val events: List<String>,
    ) : Namespace()

    data class Session(
        val chains: List<String>?,
        val accounts: List<String>,
        val methods: List<String>,
        val events: List<String>,
    ) : Namespace()
}
