package pipeline

/**
 * One step of a value pipeline: invoking it hands the value on to the next step. kind tells which
 * step built it.
 */
class NextStep(val kind: Int, private val next: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = next(value)
}
