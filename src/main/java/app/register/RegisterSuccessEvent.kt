package app.register

/** Posted on the EventBus once a sign-up has succeeded; open login screens close on it. */
class RegisterSuccessEvent
