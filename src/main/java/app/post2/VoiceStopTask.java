/*
 * No-argument callback that stops playback of one post on one row: it cancels the row's countdown,
 * then calls resetState to clear the post's flags, reset the player and restore the idle look.
 * Unlike the URL-checked callbacks it makes no tag check, so it resets whatever post the holder
 * shows. Both kinds run the same steps, and invoke returns null.
 */
package app.post2;

import android.os.CountDownTimer;
import android.view.View;

import com.obrolix.common.bean.PostInfoBean;

public final class VoiceStopTask implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final VoiceItemViewHolder holder;
    public final PostInfoBean post;

    public VoiceStopTask(VoiceItemViewHolder voiceItemViewHolder, PostInfoBean postInfoBean, int i) {
        this.classId = i;
        this.holder = voiceItemViewHolder;
        this.post = postInfoBean;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                VoiceItemViewHolder voiceItemViewHolder = this.holder;
                // The row's countdown is stopped before resetState runs the rest of the teardown.
                voiceItemViewHolder.cancelTimer();
                View view = voiceItemViewHolder.durationText;
                boolean z = view.getTag() instanceof CountDownTimer;
                PostInfoBean postInfoBean = this.post;
                if (z) {
                    voiceItemViewHolder.resetState((CountDownTimer) view.getTag(), postInfoBean);
                } else {
                    voiceItemViewHolder.resetState(null, postInfoBean);
                }
                return null;
            default:
                VoiceItemViewHolder voiceItemViewHolder2 = this.holder;
                voiceItemViewHolder2.cancelTimer();
                View view2 = voiceItemViewHolder2.durationText;
                boolean z2 = view2.getTag() instanceof CountDownTimer;
                PostInfoBean postInfoBean2 = this.post;
                if (z2) {
                    voiceItemViewHolder2.resetState((CountDownTimer) view2.getTag(), postInfoBean2);
                } else {
                    voiceItemViewHolder2.resetState(null, postInfoBean2);
                }
                return null;
        }
    }
}
