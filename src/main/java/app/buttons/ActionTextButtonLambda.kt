/*
 * Draws one of two fixed text labels with the stored modifier: resId 0 gives "Cancel" and any
 * other value gives "Sign". Both branches first test the incoming int together with composer.z().
 * When that test passes, only composer.N() runs. Otherwise a G_2 style is built and passed to
 * N_2.b with the label, the modifier wrapped by c_2.j, and the composer.
 */
package app.buttons

import G0.b_2
import N0.L_2
import androidx.compose.foundation.layout.c_2
import me.h_2
import n1.G_2
import s0.N_2
import s1.k

class ActionTextButtonLambda(
    private val modifier: G0.o_2,
    private val resId: Int
) : (u0.o_2, Int) -> Unit {
    override fun invoke(composer: u0.o_2, i: Int) {
        when (this.resId) {
            0 -> {
                // The mask 0xb keeps bits 0, 1 and 3 of i. So i = 2 or i = 6 both give 2 and take
                // the composer.N() path if composer.z() is also true, while i = 3 gives 3 and
                // always draws the label.
                if ((i and 0xb) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // These style arguments match the other branch except the first, colour,
                    // argument; 20.0 and 16777208 are passed the same way in both.
                    val style = G_2(
                        L_2.e(4278190080L),
                        h_2.D(20.0),
                        k.f,
                        0L,
                        0,
                        0L,
                        16777208
                    )
                    // Only the label, modifier, style and composer carry values here. The zeros,
                    // nulls and false fill the remaining positions, and 6, 0 and 65532 close the
                    // call the same way in both branches.
                    N_2.b(
                        "Cancel",
                        c_2.j(modifier, b_2.k, 2),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        6,
                        0,
                        65532
                    )
                }
                return
            }
            else -> {
                // This is the same test as in the resId 0 branch, so a change to one should be
                // mirrored in the other.
                if ((i and 0xb) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val style = G_2(
                        L_2.d(255, 255, 255, 255),
                        h_2.D(20.0),
                        k.f,
                        0L,
                        0,
                        0L,
                        16777208
                    )
                    N_2.b(
                        "Sign",
                        c_2.j(modifier, b_2.k, 2),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        6,
                        0,
                        65532
                    )
                }
                return
            }
        }
    }
}
