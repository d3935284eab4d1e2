package app.event

/** The current user's profile (name, avatar) changed. */
class UserProfileChangedEvent
