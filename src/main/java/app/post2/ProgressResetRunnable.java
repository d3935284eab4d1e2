/*
 * Resets a voice post's playback views: the rotation is reset, the download progress is set to
 * zero and hidden, and the play icon is restored. The holder's view is run on the main thread once
 * posted. The reset runs only while the progress view still carries the tag given at construction.
 * Both type branches do the same.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;

import com.obrolix.common.custom.CircleProgress;

import java.util.Objects;

/**
 * 进度复位
 */
public final class ProgressResetRunnable implements Runnable {
    public final int type;
    public final VoicePostHolder voiceHolder;
    public final String tag;

    public ProgressResetRunnable(VoicePostHolder voiceHolder, String tag, int type) {
        this.type = type;
        this.voiceHolder = voiceHolder;
        this.tag = tag;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                VoicePostHolder voiceHolder = this.voiceHolder;
                CircleProgress downloadProgress = voiceHolder.downloadProgress;
                Object obj = downloadProgress.getTag();
                // If the progress view's tag no longer equals tag, for example because the holder
                // now shows another voice, nothing changes. Objects.equals also counts two nulls
                // as equal, so a null tag matches an untagged view.
                if (Objects.equals(tag, obj)) {
                    voiceHolder.resetRotation();
                    // The progress is set back to zero before hiding, so the next time the view is
                    // shown it starts empty.
                    downloadProgress.setCurProgress(0F);
                    downloadProgress.setVisibility(View.GONE);
                    voiceHolder.playIcon.setImageResource(R.drawable.ic_play_speh);
                }
                break;
            }
            default: {
                VoicePostHolder voiceHolder = this.voiceHolder;
                CircleProgress downloadProgress = voiceHolder.downloadProgress;
                Object obj = downloadProgress.getTag();
                if (Objects.equals(tag, obj)) {
                    voiceHolder.resetRotation();
                    downloadProgress.setCurProgress(0F);
                    downloadProgress.setVisibility(View.GONE);
                    voiceHolder.playIcon.setImageResource(R.drawable.ic_play_speh);
                }
                break;
            }
        }
    }
}
