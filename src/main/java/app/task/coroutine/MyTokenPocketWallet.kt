package app.task.coroutine

/** The TokenPocket wallet app, as chosen in the wallet sheet. */
object MyTokenPocketWallet : ExternalWallet("vip.mytokenpocket")
