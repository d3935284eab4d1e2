package app.ui.listeners

/** How the user signs in: by phone number or by email. */
enum class LoginType {
    Phone,
    Email
}
