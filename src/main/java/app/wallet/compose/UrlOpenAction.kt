package app.wallet.compose

import androidx.compose.ui.platform.UriHandler

/**
 * Opens a fixed network or wallet explorer page, chosen by [kind].
 */
class UrlOpenAction(val navigator: UriHandler, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 open the same page.
            0 -> navigator.openUri("https://ethereum.org/en/developers/docs/networks/")
            1 -> navigator.openUri("https://ethereum.org/en/developers/docs/networks/")
            else -> navigator.openUri("https://explorer.walletconnect.com/?type=wallet")
        }
    }
}
