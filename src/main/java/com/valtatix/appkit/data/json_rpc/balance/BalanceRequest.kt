package com.valtatix.appkit.data.json_rpc.balance

import com.valtatix.foundation.util.generateId

/** The JSON-RPC call asking a chain for the latest balance of [address] (eth_getBalance). */
data class BalanceRequest(
    val address: String,
    val id: Long = generateId(),
    val jsonrpc: String = "2.0",
    val method: String = "eth_getBalance",
    val params: List<String> = listOf(address, "latest"),
)

/** The chain's answer to a [BalanceRequest]: the balance as hex wei in [result], or an [error]. */
data class BalanceRpcResponse(
    val id: Long,
    val jsonrpc: String = "2.0",
    val result: String? = null,
    val error: Error? = null,
) {
    data class Error(val code: Int, val message: String)
}
