/*
 * Runnable posted to the UI thread that returns a voice row to its idle look: spin stopped, bar
 * determinate at 0, and play icon. It first compares its URL with the progress bar's tag, since
 * the holder may have been rebound to another post by the time it runs, and on a mismatch it does
 * nothing. Both kinds do the same work. It changes only views, not the post's flags, which the
 * callers clear before posting it.
 */
package app.post2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obrolix.main.R;

import java.util.Objects;

public final class VoiceResetTask implements Runnable {
    public final int classId;
    public final VoiceItemViewHolder holder;
    public final String voiceUrl;

    public VoiceResetTask(VoiceItemViewHolder voiceItemViewHolder, String str, int i) {
        this.classId = i;
        this.holder = voiceItemViewHolder;
        this.voiceUrl = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                VoiceItemViewHolder voiceItemViewHolder = this.holder;
                LinearProgressIndicator linearProgressIndicator = voiceItemViewHolder.progressBar;
                Object tag = linearProgressIndicator.getTag();
                String str = this.voiceUrl;
                if (Objects.equals(str, tag)) {
                    voiceItemViewHolder.resetRotation();
                    // The bar leaves indeterminate mode before the progress is set, so the 0 shows
                    // on a determinate bar.
                    linearProgressIndicator.setIndeterminate(false);
                    linearProgressIndicator.setProgressCompat(0, true);
                    voiceItemViewHolder.playButton.setImageResource(R.drawable.ic_audio_play);
                    return;
                }
                return;
            default:
                VoiceItemViewHolder voiceItemViewHolder2 = this.holder;
                LinearProgressIndicator linearProgressIndicator2 = voiceItemViewHolder2.progressBar;
                Object tag2 = linearProgressIndicator2.getTag();
                String str2 = this.voiceUrl;
                if (Objects.equals(str2, tag2)) {
                    voiceItemViewHolder2.resetRotation();
                    linearProgressIndicator2.setIndeterminate(false);
                    linearProgressIndicator2.setProgressCompat(0, true);
                    voiceItemViewHolder2.playButton.setImageResource(R.drawable.ic_audio_play);
                    return;
                }
                return;
        }
    }
}
