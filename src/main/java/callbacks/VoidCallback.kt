package callbacks

/** A no-argument callback, as the app's multi-kind suppliers implement it. */
typealias VoidCallback = () -> Any?
