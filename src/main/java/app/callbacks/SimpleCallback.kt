package app.callbacks

/** A request callback with no result handling of its own (HttpRequest does not take it). */
abstract class SimpleCallback
