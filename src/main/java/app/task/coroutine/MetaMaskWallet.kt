package app.task.coroutine

/** The MetaMask wallet app, as chosen in the wallet sheet. */
object MetaMaskWallet : ExternalWallet("io.metamask")
