/*
 * Runs the stored callback in a way chosen by resId. Values 0 and 1 behave the same: they require
 * a non-null callback and return Unit. Value 2 casts the result to cg.n_2 and returns
 * navigator.h() for a cg.j, or the value itself otherwise. Any other resId skips a null callback.
 */
package app.buttons

class ClickActionRunner(
    private val callback: (() -> Any?)?,
    private val resId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.resId) {
            0 -> {
                callback!!.invoke()
                return Unit
            }
            1 -> {
                callback!!.invoke()
                return Unit
            }
            2 -> {
                val navigator = callback!!.invoke() as cg.n_2
                return if (navigator is cg.j) navigator.h() else navigator
            }
            else -> {
                callback?.invoke()
                return Unit
            }
        }
    }
}
