/*
 * Callback tied to one voice URL and one row. Kind 0, while the row still shows that URL, turns
 * the side buttons white and starts a countdown for the whole voice length, storing it on the
 * owning adapter and on the duration text's tag. Any other kind, when the URL still matches and a
 * countdown sits on that tag, passes that timer to resetState to stop everything. Both kinds do
 * nothing for a row rebound to another URL. The class is declared as functions.VoidCallback and
 * overrides Function0's invoke.
 */
package app.post2;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.obrolix.common.bean.PostInfoBean;

import java.util.Objects;

public final class VoiceTimerStarter implements functions.VoidCallback {
    public final int classId;
    public final String voiceUrl;
    public final PostInfoBean post;
    public final VoiceItemViewHolder holder;

    public VoiceTimerStarter(VoiceItemViewHolder voiceItemViewHolder, String str, PostInfoBean postInfoBean, int i) {
        this.classId = i;
        this.holder = voiceItemViewHolder;
        this.voiceUrl = str;
        this.post = postInfoBean;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                VoiceItemViewHolder voiceItemViewHolder = this.holder;
                Object tag = voiceItemViewHolder.progressBar.getTag();
                String str = this.voiceUrl;
                if (Objects.equals(str, tag)) {
                    // -1 as a color int is opaque white, the same value bindPost gets from
                    // Color.WHITE.
                    ColorStateList valueOf = ColorStateList.valueOf(-1);
                    ImageView imageView = voiceItemViewHolder.leftButton;
                    imageView.setImageTintList(valueOf);
                    ColorStateList valueOf2 = ColorStateList.valueOf(-1);
                    ImageView imageView2 = voiceItemViewHolder.rightButton;
                    imageView2.setImageTintList(valueOf2);
                    // The older timer is cancelled before the new one is tagged, so only one
                    // countdown ticks per row.
                    voiceItemViewHolder.cancelTimer();
                    PostInfoBean postInfoBean = this.post;
                    // The full length in milliseconds, so 30 s gives 30000 ms; unlike bindPost,
                    // nothing is taken off for the player's position.
                    long voiceDuration = 1000L * postInfoBean.getVoiceDuration();
                    AddFollowingTagTask addFollowingTagTask = new AddFollowingTagTask(voiceItemViewHolder, voiceDuration, postInfoBean, 1);
                    addFollowingTagTask.start();
                    HomeAdapter homeAdapter = voiceItemViewHolder.owner;
                    homeAdapter.voiceTimer = addFollowingTagTask;
                    voiceItemViewHolder.durationText.setTag(addFollowingTagTask);
                }
                return null;
            default:
                VoiceItemViewHolder voiceItemViewHolder2 = this.holder;
                Object tag2 = voiceItemViewHolder2.progressBar.getTag();
                String str2 = this.voiceUrl;
                if (Objects.equals(str2, tag2)) {
                    View view = voiceItemViewHolder2.durationText;
                    // With no countdown on the tag, nothing is reset.
                    if (view.getTag() instanceof CountDownTimer) {
                        voiceItemViewHolder2.resetState((CountDownTimer) view.getTag(), this.post);
                    }
                }
                return null;
        }
    }
}
