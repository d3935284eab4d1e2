package model

import app.walletconnect.session.TokenInfo

/** An account's balance of [token]: [valueHex] as the chain's RPC gives it (hex wei). */
data class BalanceValue(val token: TokenInfo, val valueHex: String)
