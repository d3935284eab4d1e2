/*
 * A no-argument callback for a voice post's playback timer, keyed to the tag on the holder's
 * progress view. Type 0 starts a VoiceCountdownTimer for the post's voice duration, records it as
 * the adapter's countdownTimer and stores it as the duration text's tag. Every other type reads
 * that timer back from the tag and hands it to onVoiceFinished with the post. Both types do
 * nothing if the tag no longer matches.
 */
package app.post2;

import android.os.CountDownTimer;
import android.view.View;

import com.obrolix.common.bean.PostInfoBean;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

/**
 * 播放计时
 */
public final class VoiceTimerCallback implements functions.VoidCallback {
    public final int type;
    public final VoicePostHolder voiceHolder;
    public final String tag;
    public final PostInfoBean bean;

    public VoiceTimerCallback(VoicePostHolder voiceHolder, String tag, PostInfoBean bean, int type) {
        this.type = type;
        this.voiceHolder = voiceHolder;
        this.tag = tag;
        this.bean = bean;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                VoicePostHolder voiceHolder = this.voiceHolder;
                Object obj = voiceHolder.downloadProgress.getTag();
                if (Objects.equals(tag, obj)) {
                    PostInfoBean bean = this.bean;
                    // The duration is multiplied by 1000 to give the timer's milliseconds; for
                    // example, 15 becomes 15000. The 1000L keeps the product a long.
                    CountDownTimer countDownTimer = new VoiceCountdownTimer(voiceHolder, bean.getVoiceDuration() * 1000L, bean, 0);
                    countDownTimer.start();

                    // The running timer is stored on the adapter as its countdownTimer.
                    voiceHolder.parent.countdownTimer = countDownTimer;

                    View durationText = voiceHolder.durationText;
                    // The finish branch finds this timer through the duration view's tag.
                    durationText.setTag(countDownTimer);
                }
                break;
            }
            default: {
                VoicePostHolder voiceHolder = this.voiceHolder;
                Object obj = voiceHolder.downloadProgress.getTag();
                if (Objects.equals(tag, obj)) {
                    View durationText = voiceHolder.durationText;
                    Object tag = durationText.getTag();

                    // The instanceof check skips onVoiceFinished when no timer was stored,
                    // including when the tag is null.
                    if (tag instanceof CountDownTimer) {
                        CountDownTimer countDownTimer = (CountDownTimer) durationText.getTag();
                        voiceHolder.onVoiceFinished(countDownTimer, this.bean);
                    }
                }
                break;
            }
        }
        return null;
    }
}
