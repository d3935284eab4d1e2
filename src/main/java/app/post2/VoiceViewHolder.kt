/*
 * Binds a voice post card and drives its playback visuals: a spinning avatar, a play or pause
 * icon, a download progress bar, and a duration text whose tag holds the active CountDownTimer.
 * The progress view's tag is set to the voice URL. Download, error, timer and reset callbacks use
 * it to tell whether this holder still shows their post. A bind first cancels any old countdown,
 * then restarts one from the player position if the post is playing. onCountdownFinished clears
 * the post's flags, cancels the timer, resets the players and restores the idle card.
 */
package app.post2

import app.post2.HomeAdapter as VoicePlayPresenter
import app.post2.BasePostViewHolder as PostInfoHolder
import com.garrevex.phonelive.R
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import app.dispatch4.PlayerHelper
import app.media.DensityUtils
import app.media.TextUtil
import app.player.PlayerManager
import app.popup.MultiClickListener
import com.obrolix.common.bean.PostInfoBean
import databinding.ChooseGroupVideoBinding
import image.glide.ImageLoader

class VoiceViewHolder(
    @JvmField
    val binding: ChooseGroupVideoBinding,
    val adapter: VoicePlayPresenter
) : PostInfoHolder(
    binding.root,
    View(binding.root.context),
    binding.avatarView,
    binding.nameView
) {
    /**
     * One turn every 30 s, repeated without end; the linear interpolator keeps the speed constant.
     */
    private val rotationAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
        binding.rotateAvatar,
        "rotation",
        0f,
        360f
    ).apply {
        duration = 30_000L
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
        interpolator = LinearInterpolator()
    }

    override fun bindPost(data: PostInfoBean) {
        super.bindPost(data)
        // A reused holder may still own the previous post's timer, which must stop before this
        // post's state is applied.
        stopCountdown()
        if (data.isPlayVoiceNow()) {
            val totalMs = (data.getVoiceDuration() * 1000L)
            val currentMs = PlayerManager.currentPosition()
            val remainingMs = totalMs - (totalMs - currentMs)
            binding.durationText.text = TextUtil.formatDuration(remainingMs)
            stopCountdown()
            // Remaining time is the full length minus the player position: a 20 s voice at 5000 ms
            // counts down 15000 ms.
            val countdownDuration = data.getVoiceDuration() * 1000L - PlayerManager.currentPosition()
            val timer = VoiceCountdownTimer(countdownDuration, this, data)
            timer.start()
            adapter.countdownTimer = timer
            binding.durationText.setTag(timer)
        }

        if (data.isPlayVoiceNow() || data.isDownloadingVoiceNow()) {
            binding.playIcon.setImageResource(R.drawable.icon_pause)
            // Checking isStarted keeps a rebind from restarting the spin from zero.
            if (data.isPlayVoiceNow() && !rotationAnimator.isStarted) {
                rotationAnimator.start()
            }
        } else {
            resetPlayback()
            binding.playIcon.setImageResource(R.drawable.icon_play)
        }

        binding.progressView.setTag(data.getVoiceUrl())
        if (data.isDownloadingVoiceNow()) {
            binding.progressView.visibility = View.VISIBLE
            binding.progressView.setCurProgress(data.getDownloadProgress())
        } else {
            binding.progressView.visibility = View.GONE
        }

        val handler = MultiClickListener(11, data, this)
        binding.shadowLayout.setOnClickListener(handler)
        val context = binding.root.context
        var url = data.getUserBean().getAvatar()
        ImageLoader.loadUrlPosted(context, url, binding.rotateAvatar)
        ImageLoader.loadRoundedUrl(context, url, binding.smallAvatar, DensityUtils.dipToPxInt(10).toFloat())
        binding.durationText.text = TextUtil.formatDuration(data.getVoiceDuration() * 1000L)
    }

    fun stopCountdown() {
        // Only a CountDownTimer in the tag is cancelled, and clearing the tag makes a second call
        // a no-op.
        if (binding.durationText.getTag() != null && binding.durationText.getTag() is CountDownTimer) {
            val timer = binding.durationText.getTag() as CountDownTimer
            timer.cancel()
            binding.durationText.tag = null
        }
    }

    /** The list that plays the voice posts (= adapter). */
    val voicePlayer: VoicePlayPresenter get() = adapter

    /** Stops this card's voice (a second tap while it plays or downloads). */
    fun stopVoicePlay(timer: CountDownTimer?, data: PostInfoBean) = onCountdownFinished(timer, data)

    fun resetPlayback() {
        rotationAnimator.cancel()
        binding.rotateAvatar.rotation = 0f
    }

    fun onCountdownFinished(timer: CountDownTimer?, data: PostInfoBean) {
        data.notDownloadingVoice()
        data.notPlayVoiceNow()
        if (timer != null) {
            // A null timer is allowed; the flags and views are still reset.
            timer.cancel()
        }
        PlayerManager.reset()
        resetPlayback()
        PlayerHelper.release()
        binding.durationText.text = TextUtil.formatDuration(data.getVoiceDuration() * 1000L)
        binding.playIcon.setImageResource(R.drawable.icon_play)
        binding.progressView.visibility = View.GONE
        // Only the adapter's pendingTimer is cleared here; its countdownTimer is left as it is.
        adapter.pendingTimer = null
    }
}
