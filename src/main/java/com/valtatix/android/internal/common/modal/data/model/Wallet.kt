package com.valtatix.android.internal.common.modal.data.model

/**
 * A wallet app listed in the wallet-connection sheet, known by its id.
 */
data class Wallet(
    val id: String
)
