package app.task.coroutine

/** The imToken wallet app, as chosen in the wallet sheet. */
object ImTokenWallet : ExternalWallet("im.token.app")
