package com.valtatix.foundation.common.model

/** The id the relay gives a subscription; it names the subscription when unsubscribing. */
data class SubscriptionId(val id: String)
