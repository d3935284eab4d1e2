package pa

/** Posted on the EventBus to switch the login screen to verification-code login. */
class UseVerifyCodeLoginEvent
