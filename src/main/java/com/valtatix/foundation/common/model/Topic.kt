package com.valtatix.foundation.common.model

/** A relay topic: the hex id that messages are published to and subscribed on. */
data class Topic(val value: String)
