/*
 * Picks one of two bodies from the visible flag. When it is true, r_2.a gets the stored color, the
 * number 4 and the modifier nested inside c_2.f(…, 48), a_2.f(…, 8), c_2.l and c_2.j. When it is
 * false, content runs with 0 as its int. transitionScope and changedFlags are not read.
 */
package app.buttons

import G0.o_2
import s0.r_2

class AnimatedButtonContent(
    private val modifier: o_2,
    private val color: Long,
    private val content: C0.f_2,
) : (Z.j, Boolean, u0.o_2, Int) -> Unit {
    override fun invoke(
        transitionScope: Z.j,
        visible: Boolean,
        composer: u0.o_2,
        changedFlags: Int
    ) {
        // A progress indicator is shown while the flag is set, the content otherwise
        if (visible) {
            // Each branch opens with composer.S using its own constant and closes with
            // composer.q(false), so the two calls stay matched whichever branch runs.
            composer.S(1445743148)
            r_2.a(
                androidx.compose.foundation.layout.c_2.j(
                    androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.layout.a_2.f(
                            androidx.compose.foundation.layout.c_2.f(modifier, 48),
                            8
                        )
                    ),
                    G0.b_2.k,
                    2
                ),
                color,
                4,
                0L,
                0,
                composer,
                384
            )
            composer.q(false)
        } else {
            composer.S(1446111459)
            content.invoke(composer, 0)
            composer.q(false)
        }
    }
}
