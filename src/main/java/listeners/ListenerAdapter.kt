package listeners

import android.animation.ValueAnimator
import app.chat2.BaseChatActivity
import app.views.ViewUtils

/**
 * Animator steps, by [kind]. Kind 8: the 200 ms step after a chat screen's input panel opened or
 * closed (app.chat2.ChatPresenterCallback); the message list follows the panel and keeps its
 * newest message in view while auto scroll is on.
 */
class ListenerAdapter(private val kind: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            8 -> {
                val activity = target as BaseChatActivity
                if (activity.isAutoScroll) {
                    ViewUtils.scrollToBottom(activity.messageList)
                }
            }
            else -> {}
        }
    }
}
