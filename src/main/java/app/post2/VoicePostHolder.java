/*
 * Shows one voice post in the home list: avatar, a disc that spins while the clip plays, a play or
 * pause icon, a download ring and a duration label. bind() rebuilds this from the post's play and
 * download flags. While the post plays, it starts a VoiceCountdownTimer from the player's position
 * and shares that timer with the adapter and the label's tag. onVoiceFinished() returns the row to
 * idle when the timer ends or stopVoicePlay() is called.
 */
package app.post2;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.custom.CircleProgress;
import com.obrolix.main.R;
import app.dispatch4.PlayerHelper;
import image.glide.ImageLoader;
import app.media.DensityUtils;
import app.media.TextUtil;
import app.player.PlayerManager;
import app.popup.MultiClickListener;

public final class VoicePostHolder extends PostViewHolder2 {
    public final HomeAdapter parent;

    public final ImageView avatarImage;
    public final TextView durationText;
    public final View playButton;
    public final ImageView playIcon;
    public final ImageView discImage;
    public final CircleProgress downloadProgress;

    public final View moreView;

    /**
     * Turns the disc one full circle every 30 s at constant speed, repeating until resetRotation()
     * cancels it.
     */
    public final ObjectAnimator rotateAnimator;

    public VoicePostHolder(HomeAdapter adapter, View view) {
        super(adapter, view);
        this.parent = adapter;
        this.avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
        this.discImage = (ImageView) view.findViewById(R.id.imageView_disc);
        this.rotateAnimator = ObjectAnimator.ofFloat(discImage, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(30000L);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        this.durationText = (TextView) view.findViewById(R.id.tv_duration);
        this.playButton = view.findViewById(R.id.btn_show_tab);
        this.playIcon = (ImageView) view.findViewById(R.id.iv_show_tab);
        this.downloadProgress = (CircleProgress) view.findViewById(R.id.cpv_progress);
        this.moreView = view.findViewById(R.id.tv_more);

        // Long-click handlers are attached only in adapter mode 2, and each one gets the row view
        // and a distinct index from 0 to 3.
        if (adapter.mode == 2) {
            view.setOnLongClickListener(new ActionLongClickListener(this, view, 0));
            this.avatarImage.setOnLongClickListener(new ActionLongClickListener(this, view, 1));
            this.discImage.setOnLongClickListener(new ActionLongClickListener(this, view, 2));
            this.moreView.setOnLongClickListener(new ActionLongClickListener(this, view, 3));
        }
    }

    @Override
    public final void bind(PostInfoBean post, int position, Object extra) {
        super.bind(post, position, extra);

        // Cancel a countdown still attached to the duration view
        View durationView = this.durationText;
        // Without this step, a recycled row would keep its previous post's timer writing to this
        // label.
        if (durationView.getTag() != null && (durationView.getTag() instanceof CountDownTimer)) {
            CountDownTimer timer = (CountDownTimer) durationView.getTag();
            timer.cancel();
            durationView.setTag(null);
        }

        if (post.isPlayVoiceNow()) {
            long totalDuration = post.getVoiceDuration() * 1000L;
            long elapsed = totalDuration - PlayerManager.currentPosition();
            durationText.setText(TextUtil.formatDuration(totalDuration - elapsed));

            if (durationView.getTag() != null && (durationView.getTag() instanceof CountDownTimer)) {
                CountDownTimer oldTimer = (CountDownTimer) durationView.getTag();
                oldTimer.cancel();
                durationView.setTag(null);
            }

            // A 30 s clip at player position 12000 ms gives an 18000 ms countdown that ticks each
            // second.
            long remaining = post.getVoiceDuration() * 1000L - PlayerManager.currentPosition();

            VoiceCountdownTimer newTimer = new VoiceCountdownTimer(this, remaining, post, 0);
            newTimer.start();

            // Both the adapter and the view tag keep the new timer, so a later bind can cancel it
            // through the tag.
            this.parent.voiceTimer = newTimer;
            durationView.setTag(newTimer);
        }

        // An idle post resets the disc and shows play; a downloading post shows pause but does not
        // spin.
        if (!post.isPlayVoiceNow() && !post.isDownloadingVoiceNow()) {
            resetRotation();
            playIcon.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        } else {
            playIcon.setImageResource(R.drawable.ic_pause_white_24dp);

            // start() runs only when the animator has not started, so a repeated bind leaves a
            // running spin alone.
            if (post.isPlayVoiceNow() && !rotateAnimator.isStarted()) {
                rotateAnimator.start();
            }
        }

        String url = post.getVoiceUrl();

        downloadProgress.setTag(url);
        if (post.isDownloadingVoiceNow()) {
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setCurProgress(post.getDownloadProgress());
        } else {
            downloadProgress.setVisibility(View.GONE);
        }

        // One listener for this row and post serves all four views and replaces any listener left
        // from a previous bind.
        View.OnClickListener listener = new MultiClickListener(6, this, post);
        playButton.setOnClickListener(listener);
        avatarImage.setOnClickListener(listener);
        discImage.setOnClickListener(listener);
        moreView.setOnClickListener(listener);

        // The same avatar URL fills the disc and the rounded avatar, with 10 dp corners converted
        // to pixels.
        ImageLoader.loadUrlPosted(parent.context, post.getUserBean().getAvatar(), discImage);
        ImageLoader.loadRoundedUrl(parent.context, post.getUserBean().getAvatar(), avatarImage, DensityUtils.dipToPxInt(10));

        durationText.setText(TextUtil.formatDuration(post.getVoiceDuration() * 1000L));
    }

    /** The playing-time view, whose tag holds the running countdown while the voice plays. */
    public final View getVoicePlayStatusView() {
        return durationText;
    }

    /** Stops this row's voice (a second tap while it plays or downloads). */
    public final void stopVoicePlay(CountDownTimer countDownTimer, PostInfoBean post) {
        onVoiceFinished(countDownTimer, post);
    }

    /**
     * Cancelling leaves the disc at its reached angle, so the rotation is then set back to 0
     * degrees.
     */
    public final void resetRotation() {
        this.rotateAnimator.cancel();
        this.discImage.setRotation(0.0f);
    }

    public final void onVoiceFinished(CountDownTimer countDownTimer, PostInfoBean post) {
        // The play and download flags are cleared first, so a later bind of this post draws it
        // idle.
        post.notDownloadingVoice();
        post.notPlayVoiceNow();

        // A null timer is allowed and skipped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        PlayerManager.stop();

        resetRotation();

        PlayerHelper.release();

        String formattedDuration = TextUtil.formatDuration(post.getVoiceDuration() * 1000L);
        durationText.setText(formattedDuration);

        playIcon.setImageResource(R.drawable.ic_play_arrow_white_24dp);

        downloadProgress.setVisibility(View.GONE);

        // Clears the adapter's reference to the playing voice.
        this.parent.playingVoice = null;
    }
}
