package app.wallet.ui

/** Outcome of a wallet connection attempt that the wallet sheet shows. */
enum class ConnectState {
    /** The connection failed or is being retried. */
    ERROR,

    /** The pairing proposal ran out before the wallet answered. */
    EXPIRED,
}
