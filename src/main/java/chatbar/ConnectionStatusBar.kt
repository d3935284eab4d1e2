/*
 * Supplies four status slot lambdas chosen by kind: default, error, loading and a Disconnect
 * label. Each takes content, the object used as navController and an int of change flags. When the
 * flags match and z() returns true, it calls N() on that object instead of drawing. The error and
 * label kinds first add 4 or 2 to the flags, based on an e or f check of their content. The
 * companion holds one shared instance per kind.
 */
package chatbar

import N0.s_2
import indicators.GroupChatLauncher
import kotlin.jvm.internal.Lambda
import n1.G_2
import s0.N_2
import styles.ContentStyle
import theme.AppTypography
import theme.ThemeLocals
import u0.o_2

class ConnectionStatusBar(i: Int, val kind: Int) : Lambda<Any>(i), Function3<Any?, Any?, Any?, Any> {

    override fun invoke(content: Any?, p2: Any?, composer: Any?): Any {
        when (kind) {
            0 -> {
                val float = (content as s_2).a
                val navController = p2 as o_2
                val i = (composer as Number).toInt()

                // Kinds 0 and 2 do not use their content; flags 16 or 18 both give 16 after and
                // 81, which allows the skip.
                if ((i and 81) == 16 && navController.z()) {
                    navController.N()
                } else {
                    GroupChatLauncher.drawDefault(0L, navController, 0)
                }
                return Unit
            }

            1 -> {
                val float = (content as s_2).a
                val navController = p2 as o_2
                var i = (composer as Number).toInt()

                // Example: flags 0 become 4 when e(float) is true or 2 when false; neither gives
                // 18 after and 91, so the error is drawn and receives 4 or 2.
                if ((i and 14) == 0) {
                    i = i or (if (navController.e(float)) 4 else 2)
                }

                if ((i and 91) == 18 && navController.z()) {
                    navController.N()
                } else {
                    // Only the low bits masked by 14, set above, are forwarded.
                    GroupChatLauncher.drawError(float, 0f, navController, i and 14, 2)
                }
                return Unit
            }

            2 -> {
                val visible = (content as Boolean)
                val navController = p2 as o_2
                val i = (composer as Number).toInt()

                if ((i and 81) == 16 && navController.z()) {
                    navController.N()
                } else {
                    GroupChatLauncher.drawLoading(0L, navController, 0)
                }
                return Unit
            }

            else -> {
                val style = (content as ContentStyle)
                val navController = p2 as o_2
                val changed = (composer as Number).toInt()

                val dirty = if ((changed and 14) == 0) {
                    changed or (if (navController.f(style)) 4 else 2)
                } else {
                    changed
                }

                // With changed 16 and f(style) false, the flags become 18, which matches and may
                // skip the label.
                if ((dirty and 91) == 18 && navController.z()) {
                    navController.N()
                } else {
                    navController.S(1657966960)
                    val typography = navController.k(ThemeLocals.LocalTypography) as AppTypography
                    navController.q(false)

                    // The text is fixed at "Disconnect" rather than taken from any session state.
                    N_2.b(
                        "Disconnect",
                        null,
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
                        G_2.a(
                            typography.textStyle,
                            style.color,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            0L,
                            null,
                            null,
                            16777214
                        ),
                        navController,
                        6,
                        0,
                        65534
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Every slot is built with arity 3 and a distinct kind from 0 to 3, so each one covers a
     * single branch of invoke.
     */
    companion object {
        @JvmField
        val DEFAULT_SLOT = ConnectionStatusBar(3, 0)
        @JvmField
        val ERROR_SLOT = ConnectionStatusBar(3, 1)
        @JvmField
        val LOADING_SLOT = ConnectionStatusBar(3, 2)
        @JvmField
        val DISCONNECT_SLOT = ConnectionStatusBar(3, 3)
    }
}
