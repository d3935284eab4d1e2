/*
 * Playback action for one voice URL that either stops or starts the card's countdown, and does
 * nothing once the holder's progress view is tagged with another URL. The running timer is kept in
 * the duration text's tag and in the adapter's countdownTimer; the stop path finds it through that
 * tag.
 */
package app.post2

import android.os.CountDownTimer
import com.obrolix.common.bean.PostInfoBean

class VoiceTimerAction(
    private val url: String,
    private val holder: VoiceViewHolder,
    private val post: PostInfoBean,
    private val mode: Int,  // 0 -> stop the running countdown, any other value -> start a new countdown
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val tag = holder.binding.progressView.getTag()
                if (url == tag) {
                    val binding = holder.binding
                    val countdownTagObj = binding.durationText.getTag()
                    // The tag may be empty or hold something else; only a CountDownTimer leads to
                    // the full stop in onCountdownFinished.
                    if (countdownTagObj is CountDownTimer) {
                        val timer = countdownTagObj as CountDownTimer
                        holder.onCountdownFinished(timer, post)
                    }
                }
            }
            else -> {
                val tag = holder.binding.progressView.getTag()
                if (url == tag) {
                    // Start a countdown over the full voice length
                    val durationMillis = post.getVoiceDuration() * 1000L
                    val timer = VoiceCountdownTimer(durationMillis, holder, post)
                    timer.start()
                    holder.adapter.countdownTimer = timer
                    // Store reference to countdown in duration text tag
                    holder.binding.durationText.tag = timer
                }
            }
        }
    }
}
