package ui

/**
 * How an account being signed up on the inviter code step (BindInviterActivity) logs in: its
 * ordinal picks the next step (SMS code, email code, or the wallet's email sign-up).
 */
enum class LoginType {
    Phone,
    Email,
    Wallet
}
