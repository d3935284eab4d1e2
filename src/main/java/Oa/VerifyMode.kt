package Oa

/** What proves the login: a code sent to the phone or email, or the password. */
enum class VerifyMode {
    VerifyCode,
    Password
}
