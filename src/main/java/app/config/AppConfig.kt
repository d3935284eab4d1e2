package app.config

/** The signed-in account (getInstance().getUserInfo()) under the name the wallet screens use. */
typealias AppConfig = app.account.AccountManager
