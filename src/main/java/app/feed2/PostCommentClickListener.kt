/*
 * Handles taps on a comment dialog view, with kind choosing the action: 0 invokes closeListener, 1
 * opens the comment input with empty text, and any other kind opens it for a logged-in user and
 * otherwise invokes closeListener. Every branch first requires AppUtils.canTriggerNow(), so a tap
 * rejected there does nothing.
 */
package app.feed2

import android.view.View
import app.choosevideo.AbsActivity
import app.media.AppUtils
import com.obrolix.main.views.PostCommentDialogView

class PostCommentClickListener(
    @JvmField val dialog: PostCommentDialogView,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialogView = dialog
        when (kind) {
            0 -> {
                if (AppUtils.canTriggerNow()) {
                    dialogView.closeListener.invoke()
                }
            }
            1 -> {
                if (AppUtils.canTriggerNow()) {
                    dialogView.showCommentDialog("")
                }
            }
            else -> {
                if (AppUtils.canTriggerNow()) {
                    // The dialog's context must be an AbsActivity, or the cast throws
                    // ClassCastException.
                    if ((dialogView.context as AbsActivity).checkLogin()) {
                        dialogView.showCommentDialog("")
                    } else {
                        dialogView.closeListener.invoke()
                    }
                }
            }
        }
    }
}
