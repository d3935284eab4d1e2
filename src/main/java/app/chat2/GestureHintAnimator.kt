package app.chat2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import app.account.AccountManager
import app.media.AppSettings
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity

/**
 * The chat image preview's one-time swipe hint, by [kind]; 0: the hint slides up and down until
 * the overlay is tapped, and the account is marked as having seen it.
 */
class GestureHintAnimator(private val activity: PreviewChatImgActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (activity.isFinishing) return
                val hint = activity.binding.secondView
                hint.visibility = View.VISIBLE
                val animator = ObjectAnimator.ofFloat(hint, "translationY", 0f, -hint.height.coerceAtLeast(60) / 2f, 0f)
                animator.duration = 1200L
                animator.repeatCount = ValueAnimator.INFINITE
                animator.start()
                activity.hintAnimator = animator
                AppSettings.getInstance().putBoolean("isShowedGestureHint-${AccountManager.getInstance().getUid()}", true)
            }
        }
    }
}
