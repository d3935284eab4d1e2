package app.chat.holder

/** The voice row's stop action (HolderCallback) under the name ActionHandler kind 20 uses. */
typealias BlacklistCallback = HolderCallback
