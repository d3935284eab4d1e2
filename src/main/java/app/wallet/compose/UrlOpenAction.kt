package app.wallet.compose

import app.platform.UriOpener

/**
 * Opens a fixed network or wallet explorer page, chosen by [kind].
 */
class UrlOpenAction(val navigator: UriOpener, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 open the same page.
            0 -> navigator.open("https://ethereum.org/en/developers/docs/networks/")
            1 -> navigator.open("https://ethereum.org/en/developers/docs/networks/")
            else -> navigator.open("https://explorer.walletconnect.com/?type=wallet")
        }
    }
}
