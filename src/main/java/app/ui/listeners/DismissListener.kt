package app.ui.listeners

import com.obrolix.main.views.PostCommentDialogView

/** Close of an input sheet, by [kind]; 2: the comment panel may open its input sheet again. */
class DismissListener(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> (target as PostCommentDialogView).commentDialog = null
        }
    }
}
