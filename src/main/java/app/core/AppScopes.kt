package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Coroutine scopes that live as long as the app (work that must finish after a screen closes). */
object AppScopes {
    @JvmField
    val global: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
