/*
 * Forwards its stored colours, modifier, enabled flag and content to
 * ButtonComponents.ColoredButton; the incoming changed value is not read.
 */
package app.buttons

import app.components.ButtonComponents

class ColoredButtonLambda(
    private val foregroundColor: Long,
    private val backgroundColor: Long,
    private val modifier: G0.o_2,
    private val enabled: Boolean,
    private val content: C0.f_2,
    private val i: Int
) : (u0.o_2, Int) -> Unit {
    override fun invoke(composer: u0.o_2, changed: Int) {
        // i or 1 sets the lowest bit before u0.d_2.P, so i = 0 becomes 1.
        ButtonComponents.ColoredButton(
            foregroundColor,
            backgroundColor,
            modifier,
            enabled,
            content,
            composer,
            u0.d_2.P(i or 1)
        )
    }
}
