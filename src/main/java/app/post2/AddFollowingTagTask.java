package app.post2;

import android.os.CountDownTimer;

import com.obrolix.common.bean.PostInfoBean;

import java.util.Objects;

import app.media.TextUtil;

/**
 * Countdown of a playing voice post's remaining time: each tick writes the elapsed time and the
 * progress into the row, the end returns the row and the player to idle. A row recycled for
 * another post (its progress bar tag is no longer this post's voice url) is left alone.
 */
public final class AddFollowingTagTask extends CountDownTimer {
    public final VoiceItemViewHolder holder;
    public final PostInfoBean post;
    public final int kind;

    public AddFollowingTagTask(VoiceItemViewHolder holder, long remainingMillis, PostInfoBean post, int kind) {
        super(Math.max(remainingMillis, 0L), kind == 1 ? 200L : 1000L);
        this.holder = holder;
        this.post = post;
        this.kind = kind;
    }

    private boolean showsPost() {
        return Objects.equals(this.post.getVoiceUrl(), this.holder.progressBar.getTag());
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!showsPost()) {
            return;
        }
        long total = this.post.getVoiceDuration() * 1000L;
        long elapsed = Math.max(0L, total - millisUntilFinished);
        this.holder.elapsedText.setText(TextUtil.formatDuration(elapsed));
        if (total > 0) {
            this.holder.progressBar.setIndeterminate(false);
            this.holder.progressBar.setProgressCompat((int) (elapsed * 100 / total), true);
        }
    }

    @Override
    public void onFinish() {
        if (showsPost()) {
            this.holder.resetState(this, this.post);
        }
    }
}
