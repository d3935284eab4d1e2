/*
 * Calls ButtonComponents.ColoredContent when kind is 0 and n0.d_2.a for any other kind. Each call
 * passes color, modifier, iconOrContent cast to the type its constructor took, and changedFlags or
 * 1.
 */
package app.buttons

import app.components.ButtonComponents

class IconOrContentLambda private constructor(
    private val kind: Int,
    private val modifier: G0.o_2,
    private val color: Long,
    private val changedFlags: Int,
    private val iconOrContent: Any,
) : (u0.o_2, Int) -> Unit {
    /**
     * Kind 0 stores the C0.f_2 as iconOrContent and the Int as changedFlags; the other constructor
     * stores an r0.i_2 as kind 1.
     */
    constructor(color: Long, modifier: G0.o_2, backgroundColor: C0.f_2, backgroundLambda: Int) : this(0, modifier, color, backgroundLambda, backgroundColor)

    constructor(iconOrContent: r0.i_2, modifier: G0.o_2, color: Long, changedFlags: Int) : this(1, modifier, color, changedFlags, iconOrContent)

    override fun invoke(composer: u0.o_2, i: Int) {
        when (kind) {
            0 -> ButtonComponents.ColoredContent(color, modifier, iconOrContent as C0.f_2, composer, u0.d_2.P(changedFlags or 1))
            else -> n0.d_2.a(iconOrContent as r0.i_2, modifier, color, composer, u0.d_2.P(changedFlags or 1))
        }
    }
}
