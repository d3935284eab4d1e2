package com.valtatix.android.internal.common.model

/** The project id the wallet-connection services know the app by. */
data class ProjectId(val value: String)
