package com.valtatix.android.internal.common.model

/** How a wallet session's messages travel: through the relay server or as direct links. */
enum class TransportType {
    RELAY,
    LINK_MODE,
}
