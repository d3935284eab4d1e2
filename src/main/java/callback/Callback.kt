package callback

/** A callback given one value (a loaded image, a new state); what it returns is not read. */
typealias Callback = (Any?) -> Any?

/** A callback given nothing. */
typealias VoidCallback = () -> Any?
