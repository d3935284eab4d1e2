/*
 * Calls ButtonComponents.LoadingContent with a null first argument, its three stored values and a
 * final 0. If the masked test on i and composer.z() both pass, only composer.N() runs instead.
 */
package app.buttons

import app.components.ButtonComponents

class ButtonPreview(
    private val colorContent: Boolean,
    private val iconLambda: C0.f_2,
    private val backgroundLambda: Long,
) : (u0.o_2, Int) -> Unit {
    override fun invoke(composer: u0.o_2, i: Int) {
        if ((i and 0xb) == 2 && composer.z()) {
            composer.N()
        } else {
            ButtonComponents.LoadingContent(
                null,
                colorContent,
                iconLambda,
                backgroundLambda,
                composer,
                0
            )
        }
    }
}
