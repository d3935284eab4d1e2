package app.error

/** Thrown where a value has no case: [code] names the value that was not expected. */
class IllegalStateError(val code: Int) : IllegalStateException("no case for value $code")
