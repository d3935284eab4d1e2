package app.callback

/** A one-argument callback, such as the picked-media answers of the media helpers. */
typealias Callback = (Any?) -> Any?

/** A two-argument callback. */
typealias Function2 = (Any, Any) -> Any?
