package callbacks

/** A one-argument callback, as the app's multi-kind callback adapters implement it. */
typealias Callback = (Any?) -> Any?
