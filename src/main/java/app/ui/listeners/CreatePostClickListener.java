/*
 * Dispatches three create-post clicks by kind. Kind 0 opens a community-standards page in an
 * in-app web view, using a Chinese page when the locale is Chinese and an English one otherwise.
 * Kind 1 resets the post state. Any other kind toggles play and pause of the video preview. Only
 * the first two are gated on AppUtils.canTriggerNow(). The video branch shares the activity's
 * handler and its two pending runnables with CreatePostRunnable.
 */
package app.ui.listeners;

import android.view.View;

import app.media.AppUtils;
import app.media.LocaleManager;

import com.obrolix.common.activity.WebViewActivity;
import com.obrolix.main.activity.CreatePostActivity;

public final class CreatePostClickListener implements View.OnClickListener {
    public final int kind;
    public final CreatePostActivity activity;

    public CreatePostClickListener(CreatePostActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreatePostActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = CreatePostActivity.DEFAULT_MODE;
                if (AppUtils.canTriggerNow()) {
                    String url;
                    if (LocaleManager.isChinese()) {
                        url = "https://docs.app.example/zh/policy/community-standards";
                    } else {
                        LocaleManager.isEnglish();
                        url = "https://docs.app.example/en/policies/community-standards";
                    }
                    WebViewActivity.launch(activity.mContext, url);
                    return;
                }
                return;
            case 1:
                int i2 = CreatePostActivity.DEFAULT_MODE;
                if (AppUtils.canTriggerNow()) {
                    activity.resetPostState();
                    return;
                }
                return;
            default:
                // Each tap shows the cover at full opacity and cancels any pending hide or show,
                // so a fade queued by an earlier tap cannot hide the cover after this one.
                activity.videoCoverView.setAlpha(1.0f);
                activity.videoCoverView.setVisibility(0);
                if (activity.pendingHideRunnable != null) {
                    activity.mainHandler.removeCallbacks(activity.pendingHideRunnable);
                }
                if (activity.pendingShowRunnable != null) {
                    activity.mainHandler.removeCallbacks(activity.pendingShowRunnable);
                }
                // While playing, the tap pauses and leaves the cover visible with no hide
                // scheduled.
                if (activity.player.isPlaying()) {
                    activity.player.pause();
                    activity.playIconView.setImageResource(2131231346);
                    return;
                }
                activity.player.setPlayWhenReady(true);
                activity.playIconView.setImageResource(2131231345);
                // On play, a kind-1 CreatePostRunnable is queued 1000 ms later; it fades the cover
                // out over 300 ms and then sets it GONE.
                activity.pendingHideRunnable = new CreatePostRunnable(activity, 1);
                activity.mainHandler.postDelayed(activity.pendingHideRunnable, 1000L);
                activity.mainHandler.post(activity.pendingShowRunnable);
                return;
        }
    }
}
