/*
 * A two-argument callback for a voice post's download. Type 0 handles the end of the download with
 * the file and the download tag. It clears the post's downloading flag, sets its play-now flag and
 * posts a TaskRunnable to the progress view. Every other type handles progress as a Float plus the
 * tag. It saves the value on the post and posts a DownloadProgressTask to redraw.
 */
package app.post2;

import android.view.View;

import com.obrolix.common.bean.PostInfoBean;

import app.task2.TaskRunnable;
import tasks.DownloadProgressTask;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.Objects;

/**
 * 显示下载进度
 */
public final class VoiceDownloadCallback3 implements Function2 {
    public final int type;
    public final VoicePostHolder voiceHolder;
    public final PostInfoBean bean;

    public VoiceDownloadCallback3(VoicePostHolder voiceHolder, PostInfoBean bean, int type) {
        this.type = type;
        this.voiceHolder = voiceHolder;
        this.bean = bean;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (type) {
            case 0: {
                File voiceFile = (File) p1;
                String downloadTag = (String) p2;
                VoicePostHolder voiceHolder = this.voiceHolder;
                PostInfoBean bean = this.bean;
                // The flags change before posting, so the post already has its new state when the
                // posted work runs.
                bean.notDownloadingVoice();
                bean.setPlayVoiceNow();
                TaskRunnable runnable = new TaskRunnable(voiceHolder, downloadTag, voiceFile, bean, 4);
                // View.post runs the TaskRunnable on the main thread, whichever thread this
                // callback runs on.
                voiceHolder.downloadProgress.post(runnable);
                break;
            }
            default: {
                Float progress = (Float) p1;
                String downloadTag = (String) p2;
                VoicePostHolder voiceHolder = this.voiceHolder;
                PostInfoBean bean = this.bean;
                // Progress is dropped once the post is no longer downloading, or when the holder's
                // progress tag names another download. This way an old download cannot move the
                // ring on a row that was reused.
                if (bean.isDownloadingVoiceNow()) {
                    View downloadProgress = voiceHolder.downloadProgress;
                    if (Objects.equals(downloadTag, downloadProgress.getTag())) {
                        bean.setDownloadProgress(progress);
                        downloadProgress.post(new DownloadProgressTask(voiceHolder, downloadTag, progress, 4));
                    }
                }
                break;
            }
        }
        return null;
    }
}
