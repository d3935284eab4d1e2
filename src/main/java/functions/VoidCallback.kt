package functions

/** A deferred action with no argument; [invoke] runs it and returns its result (often null or Unit). */
interface VoidCallback : () -> Any? {
    override fun invoke(): Any?
}
