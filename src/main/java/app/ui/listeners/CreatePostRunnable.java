/*
 * Runs the video cover's fade-out in two steps chosen by kind. Any kind other than 0 starts a 300
 * ms fade to transparent and, when the fade ends, runs a kind-0 instance. That instance sets the
 * cover GONE, so it stops taking layout space.
 */
package app.ui.listeners;

import com.obrolix.main.activity.CreatePostActivity;

public final class CreatePostRunnable implements Runnable {
    public final int kind;
    public final CreatePostActivity activity;

    public CreatePostRunnable(CreatePostActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.videoCoverView.setVisibility(8);
                return;
            default:
                this.activity.videoCoverView.animate().alpha(0.0f).setDuration(300L).withEndAction(new CreatePostRunnable(this.activity, 0));
                return;
        }
    }
}
