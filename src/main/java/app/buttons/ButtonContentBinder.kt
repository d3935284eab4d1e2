/*
 * Forwards its four stored values and the composer to ButtonComponents.LoadingContent; the
 * incoming int is not read.
 */
package app.buttons

import app.components.ButtonComponents

class ButtonContentBinder(
    private val modifier: G0.o_2,
    private val action: Boolean,
    private val defaultAction: C0.f_2,
    private val action2: Long,
    private val resId: Int
) : (u0.o_2, Int) -> Unit {
    override fun invoke(composer: u0.o_2, i: Int) {
        // resId or 1 sets the lowest bit before u0.d_2.P, so 4 becomes 5 and 5 stays 5.
        ButtonComponents.LoadingContent(
            modifier,
            action,
            defaultAction,
            action2,
            composer,
            u0.d_2.P(resId or 1)
        )
    }
}
