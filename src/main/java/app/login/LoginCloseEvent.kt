package app.login

/** Posted on the EventBus when the user leaves the password reset screen by its back button. */
class LoginCloseEvent
