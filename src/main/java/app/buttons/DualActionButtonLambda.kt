/*
 * Stores the arguments for one of two calls and makes that call when invoked. Tag 0 calls
 * ButtonComponents.ActionButtons and tag 1 calls B.d_2.d. Each call also gets the composer and
 * backgroundColor or 1 as its last int.
 */
package app.buttons

import app.components.ButtonComponents

/**
 * The primary constructor is private, so resId and the runtime types of backgroundTint and
 * contextCompat always match one of the two secondary constructors, which the casts in invoke
 * depend on.
 */
class DualActionButtonLambda private constructor(
    private val resId: Int,
    private val context: Boolean,
    private val colorContent: Boolean,
    private val backgroundLambda: Long,
    private val modifier: G0.o_2,
    private val backgroundColor: Int,
    private val backgroundTint: Any,
    private val contextCompat: Any?
) : (u0.o_2, Int) -> Unit {
    /**
     * Field names do not follow parameter names here. color goes to backgroundLambda, the G0.o_2
     * to modifier and the Int to backgroundColor. The two lambdas go to backgroundTint and
     * contextCompat, which branch 0 casts back to () -> Unit.
     */
    constructor(color: Long, backgroundColor: G0.o_2, iconLambda: () -> Unit, backgroundLambda: () -> Unit, context: Boolean, colorContent: Boolean, backgroundLambda2: Int) : this(0, context, colorContent, color, backgroundColor, backgroundLambda2, iconLambda, backgroundLambda)

    /**
     * Here the r0.i_2 goes to backgroundTint, the y1.f_2 to contextCompat, the Long to
     * backgroundLambda and the Int to backgroundColor; the else branch casts them back in that
     * order.
     */
    constructor(backgroundColor: r0.i_2, context: Boolean, backgroundTint: y1.f_2, colorContent: Boolean, iconLambda: Long, modifier: G0.o_2, backgroundLambda: Int) : this(1, context, colorContent, iconLambda, modifier, backgroundLambda, backgroundColor, backgroundTint)

    override fun invoke(composer: u0.o_2, i: Int) {
        when (this.resId) {
            0 -> {
                ButtonComponents.ActionButtons(
                    backgroundLambda,
                    modifier,
                    (backgroundTint as () -> Unit),
                    (contextCompat as () -> Unit),
                    context,
                    colorContent,
                    composer,
                    u0.d_2.P(backgroundColor or 1)
                )
            }
            else -> {
                B.d_2.d(
                    backgroundTint as r0.i_2,
                    context,
                    contextCompat as y1.f_2,
                    colorContent,
                    backgroundLambda,
                    modifier,
                    composer,
                    u0.d_2.P(backgroundColor or 1)
                )
            }
        }
    }
}
