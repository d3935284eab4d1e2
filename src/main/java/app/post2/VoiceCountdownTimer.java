/*
 * Counts down a voice clip in one-second steps for one of three row holder types, chosen by mode.
 * Modes 0 and 2 show the remaining time on the holder's duration text, while mode 1 shows the
 * elapsed time and a progress bar. When the count ends, the timer calls the matching holder's
 * finish method with itself and the post so the holder can reset its row.
 */
package app.post2;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrolix.common.bean.PostInfoBean;
import list.BaseViewHolder;
import app.media.TextUtil;

public final class VoiceCountdownTimer extends CountDownTimer {
    public final BaseViewHolder target; // One of VoicePostHolder, VoiceItemViewHolder or VoiceViewHolder
    public final PostInfoBean post;
    public final int mode;

    public VoiceCountdownTimer(BaseViewHolder holder, long durationMillis, PostInfoBean postBean, int mode) {
        super(durationMillis, 1000L);
        this.mode = mode;
        this.target = holder;
        this.post = postBean;
    }

    /**
     * This constructor always uses mode 2.
     */
    public VoiceCountdownTimer(long durationMillis, VoiceViewHolder holder, PostInfoBean postBean) {
        super(durationMillis, 1000L);
        this.mode = 2;
        this.target = holder;
        this.post = postBean;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                ((VoicePostHolder) target).durationText.setText(TextUtil.formatDuration(millisUntilFinished));
                break;
            case 1:
                // Shows elapsed time and progress instead of the remaining time
                long totalDuration = post.getVoiceDuration() * 1000L;
                // For a 10 s voice, a tick with 7000 ms left gives 10000 + 1000 - 7000 = 4000 ms
                // elapsed and a progress of 40 percent, which the bar animates to.
                long elapsed = 1000 + totalDuration - millisUntilFinished;
                VoiceItemViewHolder holder = (VoiceItemViewHolder) target;
                holder.elapsedText.setText(TextUtil.formatDuration(elapsed));
                holder.progressBar.setProgress((int) ((((float) elapsed) / ((float) totalDuration)) * 100.0f), true);
                break;
            default:
                ((AppCompatTextView) ((VoiceViewHolder) target).binding.tvDuration).setText(TextUtil.formatDuration(millisUntilFinished));
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                ((VoicePostHolder) target).onVoiceFinished(this, post);
                break;
            case 1:
                ((VoiceItemViewHolder) target).resetState(this, post);
                break;
            default:
                ((VoiceViewHolder) target).onCountdownFinished(this, post);
                break;
        }
    }
}
