package callbacks

/** A follow-up for a finished load (kind 26: nothing more to do). */
class LambdaCallbacks(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}
