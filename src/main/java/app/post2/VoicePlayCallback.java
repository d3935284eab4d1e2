/*
 * A one-argument callback taking a tag string. If the holder's progress view still carries that
 * tag, it clears the post's playing and downloading flags and sets its saved progress to 0. It
 * then posts a ProgressResetRunnable to reset the row's views on the main thread. Both types do
 * the same and pass their own type on.
 */
package app.post2;

import android.view.View;

import com.obrolix.common.bean.PostInfoBean;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class VoicePlayCallback implements Function1 {
    public final int type;
    public final VoicePostHolder voiceHolder;
    public final PostInfoBean bean;

    public VoicePlayCallback(VoicePostHolder voiceHolder, PostInfoBean bean, int type) {
        this.type = type;
        this.voiceHolder = voiceHolder;
        this.bean = bean;
    }

    @Override
    public final Object invoke(Object p) {
        // The argument is cast to String before the switch, so a value of any other type throws
        // ClassCastException.
        String currentTag = (String) p;
        switch (type) {
            case 0: {
                VoicePostHolder voiceHolder = this.voiceHolder;
                View downloadProgress = voiceHolder.downloadProgress;
                Object obj = downloadProgress.getTag();
                // A tag mismatch, for example when the holder now shows another voice, leaves both
                // the bean and the views untouched.
                if (Objects.equals(currentTag, obj)) {
                    PostInfoBean bean = this.bean;
                    // The bean is reset at once while the view reset waits in the queue. A bind
                    // that reads the bean in between already sees the stopped state.
                    bean.notPlayVoiceNow();
                    bean.notDownloadingVoice();
                    bean.setDownloadProgress(0F);
                    ProgressResetRunnable runnable = new ProgressResetRunnable(voiceHolder, currentTag, 0);
                    downloadProgress.post(runnable);
                }
                break;
            }
            default: {
                VoicePostHolder voiceHolder = this.voiceHolder;
                View downloadProgress = voiceHolder.downloadProgress;
                Object obj = downloadProgress.getTag();
                if (Objects.equals(currentTag, obj)) {
                    PostInfoBean bean = this.bean;
                    bean.notPlayVoiceNow();
                    bean.notDownloadingVoice();
                    bean.setDownloadProgress(0F);
                    ProgressResetRunnable runnable = new ProgressResetRunnable(voiceHolder, currentTag, 1);
                    downloadProgress.post(runnable);
                }
                break;
            }
        }
        return null;
    }
}
