package com.valtatix.foundation.util

/** Where the wallet-connection library reports what went wrong. */
interface Logger {
    fun error(throwable: Throwable)
}
