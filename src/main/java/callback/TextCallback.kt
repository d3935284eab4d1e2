package callback

/** A callback given a text (a typed code, a chosen name); what it returns is not read. */
typealias TextCallback = (String) -> Any?
