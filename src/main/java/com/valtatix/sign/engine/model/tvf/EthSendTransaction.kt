package com.valtatix.sign.engine.model.tvf

import com.squareup.moshi.Json

/**
 * One transaction of eth_sendTransaction's params: sender, recipient (the contract when there is
 * call data) and call data ("0x" for a plain transfer).
 */
data class EthSendTransaction(
    @Json(name = "from") val a: String?,
    @Json(name = "to") val b: String?,
    @Json(name = "data") val c: String?,
)
