package app.events

/** EventBus event: the session expired (code 700) and the user is sent to sign in again. */
class ItemLongClickAction
