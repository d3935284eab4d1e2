package model

/**
 * What a wallet RPC request names: its methods, the contract addresses it calls (if any) and the
 * chain.
 */
data class ParsedRequest(
    val rpcMethods: List<String>,
    val contractAddresses: List<String>?,
    val chainId: String,
)
