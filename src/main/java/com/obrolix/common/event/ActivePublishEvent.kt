package com.obrolix.common.event

/** Publishing of a post started; lists of the user's own posts reload. */
class ActivePublishEvent
