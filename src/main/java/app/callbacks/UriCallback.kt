package app.callbacks

/** A callback for requests that post a content Uri (HttpRequest does not take it). */
abstract class UriCallback
