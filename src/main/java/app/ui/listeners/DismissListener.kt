package app.ui.listeners

import android.content.DialogInterface
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.views.PostCommentDialogView

/**
 * Close of an input sheet, by [kind]; 0: the post screen's exit sheet may be shown again on the
 * next back press; 2: the comment panel may open its input sheet again.
 */
class DismissListener(private val kind: Int, private val target: Any) : () -> Unit, DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = invoke()

    override fun invoke() {
        when (kind) {
            0 -> (target as CreatePostActivity).exitConfirmDialog = null
            2 -> (target as PostCommentDialogView).commentDialog = null
        }
    }
}
