package app.lifecycle

/**
 * A LifecycleObserver told of every step of its screen's lifecycle (an open voice message stops
 * itself on pause).
 */
interface LifecycleListener : LifecycleObserver {
    fun onCreate()

    fun onStart()

    fun onPause()

    fun onStop()

    fun onRestart()

    fun onDestroy()
}
