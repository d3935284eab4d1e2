/*
 * Reports the result of a dislike request made from a DynamicDialog back to that dialog. The type
 * picks which emoji animates, and playLikeAnimation then closes the dialog when the animation
 * ends.
 */
package app.dynamic.dialog

import com.garrevex.phonelive.R
import androidx.appcompat.widget.AppCompatImageView
import app.api.ImageSelectionHelper
import app.media.AppUtils
import app.event.ActiveDeletedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Response handler for the dislike requests: type 0 plays emoji1 after a post dislike, and any
 * other type plays emoji2; once the server confirms, the lists drop the post (ActiveDeletedEvent).
 */
class DislikeCallback(dialog: DynamicDialog, type: Int) :
    ImageSelectionHelper() {
    val type: Int

    val dialog: DynamicDialog
    /**
     * Every branch and the fall-through return true, so the answer is the same for any type.
     */
    override fun isRetryable(): Boolean {
        when (type) {
            0 -> return true
            1 -> return true
        }
        return true
    }

    /**
     * A ret of 0 means success; any other ret shows msg as a toast and leaves the dialog open.
     * info is not read.
     */
    public override fun onResponse(ret: Int, msg: String, info: Array<String>) {
        when (type) {
            0 -> if (ret == 0) {
                AppUtils.showToastById(R.string.success)
                // The event is posted before the animation starts, and it carries the post's id
                // even for type 1, where the request disliked the author.
                EventBus.getDefault().post(ActiveDeletedEvent(dialog.activeBean.id))
                val dialog = dialog
                val binding = dialog.binding
                dialog.playLikeAnimation(binding.emoji1 as AppCompatImageView)
            } else {
                AppUtils.showToast(msg)
            }

            else -> if (ret == 0) {
                AppUtils.showToastById(R.string.success)
                EventBus.getDefault().post(ActiveDeletedEvent(dialog.activeBean.id))
                val dialog = dialog
                val binding = dialog.binding
                dialog.playLikeAnimation(binding.emoji2 as AppCompatImageView)
            } else {
                AppUtils.showToast(msg)
            }
        }
    }

    init {
        this.type = type
        this.dialog = dialog
    }
}
