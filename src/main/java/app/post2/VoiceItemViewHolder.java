/*
 * Feed row for a voice post, bound on top of PostViewHolder's shared binding. bindPost rebuilds
 * the row from the post's flags: a playing post gets its elapsed time, a countdown for the rest
 * and a spinning icon. A downloading post gets the stop icon and an indeterminate bar, and an idle
 * post gets the play icon and dimmed side buttons. The progress bar's tag holds the voice URL and
 * the duration text's tag holds the running countdown, and this package's callbacks use both to
 * tell whether the row still shows their post. The owning HomeAdapter keeps the current countdown
 * and the playing voice, and resetState clears them.
 */
package app.post2;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.main.R;

import app.dispatch4.PlayerHelper;
import app.player.PlayerManager;
import app.media.TextUtil;

public final class VoiceItemViewHolder extends PostViewHolder {
    public final long defaultDuration;
    public final TextView durationText;
    public final TextView elapsedText;
    /**
     * Tint for the side buttons while nothing plays, parsed once from an ARGB string whose alpha
     * is below full.
     */
    public final int idleTint;
    public final ImageView leftButton;
    public final HomeAdapter owner;
    public final ImageView playButton;
    public final LinearProgressIndicator progressBar;
    /**
     * Turns rotatingIcon once every 30 seconds without end (-1 repeats forever and mode 1 restarts
     * from 0), at a constant speed.
     */
    public final ObjectAnimator rotationAnimator;
    public final ImageView rightButton;
    public final ImageView rotatingIcon;

    public VoiceItemViewHolder(HomeAdapter homeAdapter, View view, int i) {
        super(homeAdapter, view, i);
        this.owner = homeAdapter;
        this.defaultDuration = 10000L;
        this.idleTint = Color.parseColor("#66FFFFFF");
        ImageView imageView = (ImageView) view.findViewById(R.id.rotatingIcon);
        this.rotatingIcon = imageView;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f);
        this.rotationAnimator = ofFloat;
        ofFloat.setDuration(30000);
        ofFloat.setRepeatCount(-1);
        ofFloat.setRepeatMode(1);
        ofFloat.setInterpolator(new LinearInterpolator());
        this.durationText = (TextView) view.findViewById(R.id.durationText);
        this.elapsedText = (TextView) view.findViewById(R.id.elapsedText);
        this.playButton = (ImageView) view.findViewById(R.id.playButton);
        this.leftButton = (ImageView) view.findViewById(R.id.leftButton);
        this.rightButton = (ImageView) view.findViewById(R.id.rightButton);
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) view.findViewById(R.id.progressBar);
        this.progressBar = linearProgressIndicator;
        linearProgressIndicator.setClipToOutline(true);
    }

    /** The adapter binds through bindPayload; the voice fields follow the shared ones. */
    @Override
    public final void bindPayload(PostInfoBean postInfoBean, int i, Object obj) {
        super.bindPayload(postInfoBean, i, obj);
        bindPost(postInfoBean, i, obj);
    }

    @Override // app.post2.PostViewHolder
    public final void bindPost(PostInfoBean postInfoBean, int i, Object obj) {
        super.bindPost(postInfoBean, i, obj);
        // Voice duration is in seconds and is multiplied by 1000 for milliseconds, so 75 becomes
        // 75000 ms for formatDuration.
        String formatDuration = TextUtil.formatDuration(postInfoBean.getVoiceDuration() * 1000L);
        TextView textView = this.durationText;
        textView.setText(formatDuration);
        TextView textView2 = this.elapsedText;
        textView2.setText("00:00");
        ImageView imageView = this.leftButton;
        ImageView imageView2 = this.rightButton;
        ImageView imageView3 = this.playButton;
        // Any countdown already tagged on this row is stopped first, so a recycled row does not
        // keep ticking for its earlier post.
        cancelTimer();
        if (postInfoBean.isPlayVoiceNow()) {
            textView2.setText(TextUtil.formatDuration(PlayerManager.currentPosition()));
            cancelTimer();
            // Remaining time is the full length minus the player's position; 20 s with 6500 ms
            // played gives 13500 ms.
            long voiceDuration = (postInfoBean.getVoiceDuration() * 1000L) - PlayerManager.currentPosition();
            AddFollowingTagTask addFollowingTagTask = new AddFollowingTagTask(this, voiceDuration, postInfoBean, 1);
            addFollowingTagTask.start();
            // The same timer is stored on the adapter and on durationText's tag, where cancelTimer
            // and the callbacks look it up.
            this.owner.voiceTimer = addFollowingTagTask;
            textView.setTag(addFollowingTagTask);
        }
        LinearProgressIndicator linearProgressIndicator = this.progressBar;
        // Playing and downloading share the stop icon and white side buttons, but only playing
        // starts the spin. The isStarted check keeps a running spin from restarting at 0.
        if (postInfoBean.isPlayVoiceNow() || postInfoBean.isDownloadingVoiceNow()) {
            imageView3.setImageResource(R.drawable.ic_audio_stop);
            int i2 = Color.WHITE;
            ColorStateList valueOf = ColorStateList.valueOf(i2);
            ImageView imageView4 = this.leftButton;
            imageView4.setImageTintList(valueOf);
            ColorStateList valueOf2 = ColorStateList.valueOf(i2);
            ImageView imageView5 = this.rightButton;
            imageView5.setImageTintList(valueOf2);
            if (postInfoBean.isPlayVoiceNow()) {
                ObjectAnimator objectAnimator = this.rotationAnimator;
                if (!objectAnimator.isStarted()) {
                    objectAnimator.start();
                }
            }
            linearProgressIndicator.setIndeterminate(postInfoBean.isDownloadingVoiceNow());
        } else {
            resetRotation();
            imageView3.setImageResource(R.drawable.ic_audio_play);
            int i3 = this.idleTint;
            ColorStateList valueOf3 = ColorStateList.valueOf(i3);
            ImageView imageView6 = this.leftButton;
            imageView6.setImageTintList(valueOf3);
            ColorStateList valueOf4 = ColorStateList.valueOf(i3);
            ImageView imageView7 = this.rightButton;
            imageView7.setImageTintList(valueOf4);
        }
        // Set on every bind, so the URL-checked callbacks compare against the post this row now
        // shows.
        linearProgressIndicator.setTag(postInfoBean.getVoiceUrl());
        if (postInfoBean.isDownloadingVoiceNow()) {
            linearProgressIndicator.setProgress((int) postInfoBean.getDownloadProgress() * 100);
        } else {
            linearProgressIndicator.setIndeterminate(false);
            linearProgressIndicator.setProgressCompat(0, true);
        }
        // New listeners are made on each bind so they capture the current post; kinds 0, 1 and 2
        // serve the left, right and play buttons.
        imageView.setOnClickListener(new VoiceClickListener(this, postInfoBean, 0));
        imageView2.setOnClickListener(new VoiceClickListener(this, postInfoBean, 1));
        imageView3.setOnClickListener(new VoiceClickListener(this, postInfoBean, 2));
    }

    public final void cancelTimer() {
        View view = this.durationText;
        // Only a CountDownTimer on durationText's tag is cancelled and cleared; any other tag
        // value stays.
        if (view.getTag() != null && (view.getTag() instanceof CountDownTimer)) {
            ((CountDownTimer) view.getTag()).cancel();
            view.setTag(null);
        }
    }

    public final void resetRotation() {
        // Cancelling alone would leave the icon at whatever angle it reached, so rotation is set
        // back to 0.
        this.rotationAnimator.cancel();
        this.rotatingIcon.setRotation(0.0f);
    }

    public final void resetState(CountDownTimer countDownTimer, PostInfoBean postInfoBean) {
        // Clears both flags, cancels the given timer when it is not null, resets the player,
        // releases PlayerHelper, restores the idle look, and clears the adapter's playingVoice
        // last.
        postInfoBean.notDownloadingVoice();
        postInfoBean.notPlayVoiceNow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        HomeAdapter homeAdapter = this.owner;
        homeAdapter.getClass();
        PlayerManager.reset();
        resetRotation();
        PlayerHelper.release();
        this.elapsedText.setText("00:00");
        ImageView imageView = this.playButton;
        imageView.setImageResource(R.drawable.ic_audio_play);
        int i = this.idleTint;
        ColorStateList valueOf = ColorStateList.valueOf(i);
        ImageView imageView2 = this.leftButton;
        imageView2.setImageTintList(valueOf);
        ColorStateList valueOf2 = ColorStateList.valueOf(i);
        ImageView imageView3 = this.rightButton;
        imageView3.setImageTintList(valueOf2);
        this.progressBar.setProgress(0);
        homeAdapter.playingVoice = null;
    }
}
