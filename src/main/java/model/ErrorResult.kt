package model

/** A failed wallet-session call, carrying what went wrong. */
data class ErrorResult(val cause: Throwable)
