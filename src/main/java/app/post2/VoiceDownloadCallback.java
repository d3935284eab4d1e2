/*
 * Two-argument callback for a voice download. Kind 0 gets the finished File and its URL, and any
 * other kind gets a Float progress and the URL. On completion the post switches from downloading
 * to playing, and a TaskRunnable of kind 5 is posted on the progress bar. On progress the value is
 * stored on the post and drawn through DownloadProgressTask, and all view work goes through
 * View.post so it runs on the UI thread.
 */
package app.post2;

import android.view.View;

import com.obrolix.common.bean.PostInfoBean;

import java.io.File;
import java.util.Objects;

import app.task2.TaskRunnable;
import tasks.DownloadProgressTask;

public final class VoiceDownloadCallback implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final VoiceItemViewHolder holder;
    public final PostInfoBean post;

    public VoiceDownloadCallback(VoiceItemViewHolder voiceItemViewHolder, PostInfoBean postInfoBean, int i) {
        this.classId = i;
        this.holder = voiceItemViewHolder;
        this.post = postInfoBean;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                File file = (File) obj;
                String str = (String) obj2;
                VoiceItemViewHolder voiceItemViewHolder = this.holder;
                voiceItemViewHolder.getClass();
                PostInfoBean postInfoBean = this.post;
                // The downloading flag is cleared before the playing flag is set, so a rebind in
                // between shows the playing state rather than an indeterminate bar.
                postInfoBean.notDownloadingVoice();
                postInfoBean.setPlayVoiceNow();
                // The file, URL and post travel to the posted TaskRunnable; this branch makes no
                // tag check of its own.
                voiceItemViewHolder.progressBar.post(new TaskRunnable(voiceItemViewHolder, str, file, postInfoBean, 5));
                return null;
            default:
                Float f = (Float) obj;
                String str2 = (String) obj2;
                VoiceItemViewHolder voiceItemViewHolder2 = this.holder;
                voiceItemViewHolder2.getClass();
                PostInfoBean postInfoBean2 = this.post;
                // Progress is dropped once the post stops downloading or the row shows another
                // URL, so late updates cannot overwrite the bar.
                if (postInfoBean2.isDownloadingVoiceNow()) {
                    View view = voiceItemViewHolder2.progressBar;
                    if (Objects.equals(str2, view.getTag())) {
                        postInfoBean2.setDownloadProgress(f);
                        view.post(new DownloadProgressTask(voiceItemViewHolder2, str2, f, 5));
                    }
                }
                return null;
        }
    }
}
