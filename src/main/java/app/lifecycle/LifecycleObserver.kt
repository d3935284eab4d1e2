package app.lifecycle

/**
 * Told of the lifecycle of the screen (AbsActivity) it is registered with.
 */
interface LifecycleObserver {
    fun onResume() {}
}
