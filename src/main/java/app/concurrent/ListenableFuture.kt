package app.concurrent

/** Guava's future (DispatchRunnable kind 3 cancels one). */
typealias ListenableFuture = com.google.common.util.concurrent.ListenableFuture<*>
