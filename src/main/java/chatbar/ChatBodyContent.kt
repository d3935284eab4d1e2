/*
 * Renders one of two chat session pieces as a three-argument lambda. Kind 0 shows the session
 * header built from chatInfo; any other kind passes chatInfo.name, with a style made from the
 * theme typography and the given style's color, to N_2.b. Each branch first tests the change flags
 * in the third argument. When they match and z() returns true on the second argument, it calls N()
 * on that argument instead of drawing.
 */
package chatbar

import kotlin.jvm.internal.Lambda
import n1.G_2
import s0.N_2
import app.walletconnect.session.ChatSessionState
import sessionheader.SessionHeader
import sessionui.SessionUi
import styles.ContentStyle
import theme.AppTypography
import theme.ThemeLocals
import u0.o_2

class ChatBodyContent(
    val chatInfo: ChatSessionState,
    val kind: Int
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    override fun invoke(scope: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val visible = (scope as Boolean)
                val navController = p2 as o_2
                val i = (p3 as Number).toInt()

                // Example: flags 16 give 16 and 81 = 16, so drawing is skipped when z() is true;
                // flags 17 give 17 and 81 = 17, and the header is always shown.
                if ((i and 81) == 16 && navController.z()) {
                    navController.N()
                } else {
                    SessionHeader.show(
                        SessionUi.toModel(chatInfo),
                        false,
                        0.0f,
                        null,
                        navController,
                        8
                    )
                }
                return Unit
            }

            else -> {
                val style = (scope as ContentStyle)
                val navController = p2 as o_2
                val changed = (p3 as Number).toInt()

                // Example: changed 16 has no bits in 14, so it becomes 20 when f(style) is true or
                // 18 when false; only 18 matches the test below.
                val dirty = if ((changed and 14) == 0) {
                    changed or (if (navController.f(style)) 4 else 2)
                } else {
                    changed
                }

                if ((dirty and 91) == 18 && navController.z()) {
                    navController.N()
                } else {
                    val title = chatInfo.name

                    // The typography lookup sits between the S and q(false) calls on the same
                    // object.
                    navController.S(1657966960)
                    val typography = navController.k(ThemeLocals.LocalTypography) as AppTypography
                    navController.q(false)

                    N_2.b(
                        title,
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
                        G_2.a(typography.textStyle, style.color, 0L, null, null, 0L, 0, 0L, null, null, 16777214),
                        navController,
                        0,
                        0,
                        65534
                    )
                }
                return Unit
            }
        }
    }
}
