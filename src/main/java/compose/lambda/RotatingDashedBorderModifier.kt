/*
 * Builds a modifier that outlines content with RotatingDashedBorder. It reads AppColors from
 * AppThemeLocals and remembers a float state that starts at 0f. It runs a repeating animation
 * labelled rotation toward that state's value. It then chains x1_2.h with brush, a_2.f with
 * borderWidth, the remembered draw lambda and a_2.f with 8f. The four S calls are matched by four
 * q(false) calls, so keep them paired when moving steps.
 */
package compose.lambda

import N0.Q_2
import a0.C_2
import a0.w_2
import com.google.android.gms.internal.measurement.x1_2
import kotlin.jvm.internal.Lambda
import theme.AppColors
import theme.AppThemeLocals
import u0.P_2
import u0.Y_2

class RotatingDashedBorderModifier(val brush: Q_2, val borderWidth: Float) :
    Lambda<G0.o_2>(3), (G0.o_2, u0.o_2, Int) -> G0.o_2 {
    override fun invoke(modifier: G0.o_2, composer: u0.o_2, num: Int): G0.o_2 {
        composer.S(-1631709205)
        composer.S(-901919385)
        val colors = composer.k(AppThemeLocals.LocalAppColors) as AppColors
        composer.q(false)
        val drawOffset = colors.borderColor
        composer.S(683736062)
        // I() returns the stored slot value, or the u0.l_2.a marker on first composition. In that
        // case a new state is created and stored with c0, so later compositions read the same Y_2
        // back.
        var remembered = composer.I()
        val empty: P_2 = u0.l_2.a
        if (remembered === empty) {
            remembered = u0.d_2.C(0.0f)
            composer.c0(remembered)
        }
        val animateItemReference = remembered as Y_2
        composer.q(false)
        val infiniteRepeatableSpec = a0.d_2.m(1000, 0, w_2.b, 2)
        val rotation: C_2 = a0.d_2.d(
            a0.d_2.k("rotation", composer, 0),
            animateItemReference.e(),
            a0.d_2.j(infiniteRepeatableSpec, 1, 4),
            "rotation",
            composer,
            28728,
            0
        )
        val animateItem = x1_2.h(G0.l_2.a, brush)
        val animateItem2 = androidx.compose.foundation.layout.a_2.f(animateItem, borderWidth)
        composer.S(683753640)
        // Infix or evaluates all five change checks on every composition. The draw lambda is
        // rebuilt when any check reports a change or when nothing is stored yet.
        val z = (((composer.c(borderWidth) or composer.f(brush)) or composer.e(drawOffset)) or composer.c(
            0.25f
        )) or composer.f(rotation)
        var animateItemReference3 = composer.I()
        if (z || animateItemReference3 === empty) {
            val drawLambda = RotatingDashedBorder(
                borderWidth,
                brush,
                drawOffset,
                animateItemReference,
                rotation
            )
            composer.c0(drawLambda)
            animateItemReference3 = drawLambda
        }
        val animateItem5 = animateItemReference3 as (Any?) -> Any?
        composer.q(false)
        val result = androidx.compose.foundation.layout.a_2.f(
            androidx.compose.ui.draw.a_2.b(animateItem2, animateItem5),
            8f
        )
        composer.q(false)
        return result
    }
}
