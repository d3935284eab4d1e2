package com.valtatix.android.pulse.model.properties

/** Properties of one analytics event: its event name and type. */
data class Props(val event: String, val type: String)
