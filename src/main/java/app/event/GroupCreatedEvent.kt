package app.event

/** Posted on the EventBus once a new group chat has been created. */
class GroupCreatedEvent
