package chatevents

/** = app.events.GroupIdEvent (a chat opened from a notification). */
typealias GroupIdEvent = app.events.GroupIdEvent
