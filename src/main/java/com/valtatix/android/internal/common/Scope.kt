package com.valtatix.android.internal.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The wallet library's background scope; one failed job does not cancel the others. */
val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
