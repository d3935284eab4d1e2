/*
 * Handles taps on a voice post's controls. Mode 0 rewinds and mode 1 skips ahead by the holder's
 * defaultDuration; any other mode starts the voice, or resets the row through resetState. Seeks
 * only act while the post is playing. The old countdown is cancelled and PlayerManager seeks with
 * a VoiceStopTask. On success, the elapsed text is updated and a new VoiceCountdownTimer for the
 * remaining time is started and stored. Every mode first has to pass AppUtils.canTriggerNow.
 */
package app.post2;

import android.os.CountDownTimer;
import android.view.View;

/* left out: merged Firebase measurement internals (README)
import com.google.android.gms.internal.measurement.G1_2;
*/
import com.obrolix.common.bean.PostInfoBean;

import app.media.AppUtils;
import app.media.TextUtil;
import app.player.PlayerManager;
import app.dispatch4.PlayerHelper;
import app.choosevideo.AbsActivity;

public final class VoiceClickListener implements View.OnClickListener {

    public final int mode;
    public final VoiceItemViewHolder host;
    public final PostInfoBean post;

    public VoiceClickListener(VoiceItemViewHolder host_, PostInfoBean post_, int mode) {
        this.mode = mode;
        host = host_;
        post = post_;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                VoiceItemViewHolder host_ = this.host;
                if (AppUtils.canTriggerNow()) {
                    PostInfoBean post = this.post;
                    if (post.isPlayVoiceNow()) {
                        host_.cancelTimer();


                        long currentPosition = PlayerManager.currentPosition();
                        // Rewinds are clamped at the start of the clip: a position of 3000 ms with
                        // a defaultDuration of 5000 gives -2000, which becomes 0.
                        long targetPosition = currentPosition - host_.defaultDuration;
                        if (targetPosition < 0) targetPosition = 0;

                        boolean success = PlayerManager.seekTo(targetPosition, new VoiceStopTask(host_, post, 1));
                        if (success) {
                            String formattedDuration = TextUtil.formatDuration(PlayerManager.currentPosition());
                            host_.elapsedText.setText(formattedDuration);
                            // Remaining time is the voice length in seconds times 1000, minus the
                            // position read after the seek. For example, a 30 s voice at 12000 ms
                            // leaves 18000 ms.
                            long remainingMs = post.getVoiceDuration() * 1000L - PlayerManager.currentPosition();
                            CountDownTimer timer = new VoiceCountdownTimer(host_, remainingMs, post, 1);
                            timer.start();
                            // The timer is kept both on the adapter and as durationText's tag; the
                            // default branch reads the tag back to pass it to resetState.
                            host_.owner.voiceTimer = timer;
                            host_.durationText.setTag(timer);
                        }
                    }
                }
                return;

            case 1:
                VoiceItemViewHolder host__ = this.host;
                if (AppUtils.canTriggerNow()) {
                    PostInfoBean post = this.post;
                    if (post.isPlayVoiceNow()) {
                        host__.cancelTimer();

                        long audioDurationMs = post.getVoiceDuration() * 1000L;
                        // Forward seeks are capped at the clip length: 28000 ms plus 5000 on a 30
                        // s clip targets 30000.
                        long targetPosition = Math.min(host__.defaultDuration + PlayerManager.currentPosition(), audioDurationMs);

                        boolean seekSuccess = PlayerManager.seekTo(targetPosition, new VoiceStopTask(host__, post, 0));
                        if (seekSuccess) {
                            String formattedTime = TextUtil.formatDuration(PlayerManager.currentPosition());
                            host__.elapsedText.setText(formattedTime);
                            long remainingMs = post.getVoiceDuration() * 1000L - PlayerManager.currentPosition();

                            CountDownTimer timer = new VoiceCountdownTimer(host__, remainingMs, post, 1);
                            timer.start();
                            host__.owner.voiceTimer = timer;

                            View durationTextView = host__.durationText;
                            durationTextView.setTag(timer);
                        }
                    }
                }
                return;

            default:
                VoiceItemViewHolder host = this.host;

                if (AppUtils.canTriggerNow()) {
                    PostInfoBean post = this.post;

                    // A new start only runs when the post is neither playing nor downloading. A
                    // different post already held as playingPost is stopped first, and this post
                    // then becomes playingPost and is marked as downloading before the download
                    // begins.
                    if (!post.isPlayVoiceNow() && !post.isDownloadingVoiceNow()) {
                        HomeAdapter homeAdapter = host.owner;
                        if (homeAdapter.playingPost == null || post.getId().equals(homeAdapter.playingPost.getId())) {
                        } else {
                            homeAdapter.stopPlaying();
                        }

                        homeAdapter.playingPost = post;
                        post.setDownloadingVoiceNow();

                        // The adapter's context must be an AbsActivity, because it is cast to one
                        // for the download call.
                        PlayerHelper.download(
                                (AbsActivity) homeAdapter.context,
                                post.getVoiceUrl(),
                                new VoiceDownloadCallback(host, post, 0),
                                new VoiceCancelCallback(host, post, 0),
                                new VoiceCancelCallback(host, post, 1),
                                new VoiceDownloadCallback(host, post, 1)
                        );
                    } else {
                        // While the post is playing or downloading, a tap resets the row. It
                        // passes the countdown stored in durationText's tag when there is one, and
                        // null otherwise.
                        View durationTextView = host.durationText;
                        if (durationTextView.getTag() instanceof CountDownTimer) {
                            host.resetState((CountDownTimer) durationTextView.getTag(), post);
                        } else {
                            host.resetState(null, post);
                        }
                    }
                }

        }
    }
}
