/*
 * One-argument callback that takes a voice URL, clears a post's play and download state, and
 * schedules a UI reset for the row. The holder's progressBar tag holds the URL the row currently
 * shows, so the work runs only while that tag still matches, and a row rebound to another post is
 * left alone. Both kinds run the same steps and differ only in the kind handed to VoiceResetTask,
 * and invoke always returns null.
 */
package app.post2;

import android.view.View;

import com.obrolix.common.bean.PostInfoBean;

import java.util.Objects;

public final class VoiceCancelCallback implements kotlin.jvm.functions.Function1 {
    public final int classId;
    public final VoiceItemViewHolder holder;
    public final PostInfoBean post;

    public VoiceCancelCallback(VoiceItemViewHolder voiceItemViewHolder, PostInfoBean postInfoBean, int i) {
        this.classId = i;
        this.holder = voiceItemViewHolder;
        this.post = postInfoBean;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        String str = (String) obj;
        switch (i) {
            case 0:
                VoiceItemViewHolder voiceItemViewHolder = this.holder;
                View view = voiceItemViewHolder.progressBar;
                // Objects.equals treats two nulls as equal, so a null URL matches a null tag.
                if (Objects.equals(str, view.getTag())) {
                    PostInfoBean postInfoBean = this.post;
                    postInfoBean.notPlayVoiceNow();
                    postInfoBean.notDownloadingVoice();
                    postInfoBean.setDownloadProgress(0.0f);
                    // View.post queues the reset on the UI thread whatever thread called this, and
                    // VoiceResetTask checks the tag again when it runs, because the row may have
                    // been rebound in between.
                    view.post(new VoiceResetTask(voiceItemViewHolder, str, 1));
                }
                return null;
            default:
                VoiceItemViewHolder voiceItemViewHolder2 = this.holder;
                View view2 = voiceItemViewHolder2.progressBar;
                if (Objects.equals(str, view2.getTag())) {
                    PostInfoBean postInfoBean2 = this.post;
                    postInfoBean2.notPlayVoiceNow();
                    postInfoBean2.notDownloadingVoice();
                    postInfoBean2.setDownloadProgress(0.0f);
                    view2.post(new VoiceResetTask(voiceItemViewHolder2, str, 0));
                }
                return null;
        }
    }
}
