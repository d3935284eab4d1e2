package com.obrolix.main.event

/** The user followed or unfollowed a topic; lists of followed topics reload. */
class FollowTopicChangeEvent
