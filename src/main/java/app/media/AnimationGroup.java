package app.media;

import android.media.MediaRecorder;
import android.view.View;
import android.view.animation.BaseInterpolator;

import app.task.ActionRunnable;

/* left out: merged AppCompat internals (README)
import app.view.anim.W_2;
import app.view.anim.Y_2;
*/

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 *
 * Desc:动画管理类
 */
public final class AnimationGroup {

    public long delay;
    public final Object targets;
    public Object interpolator;
    public Object playbackCallback;
    public final Object updateListener;
    public boolean running;

    /**
     * Mode 1 holds a list of view animations, while any other mode holds a recorder and a
     * single-thread executor, so the list-based methods apply to mode 1 only.
     */
    public AnimationGroup(int mode) {
        switch (mode) {
            /* left out: merged AppCompat internals (README)
            case 1:
                // A negative delay means no start delay is applied.
                delay = -1L;
                updateListener = new m.i_2(this);
                targets = new ArrayList();
                return;
            */
            default:
                targets = new MediaRecorder();
                interpolator = Executors.newSingleThreadExecutor();
                updateListener = new ActionRunnable(25, this);
                return;
        }
    }


    /* left out: merged AppCompat internals (README)
    public void stop() {
        // Does nothing when not running, so calling stop twice is harmless.
        if (this.running) {
            for (W_2 animation : (ArrayList<W_2>) this.targets) {
                animation.b();
            }
            this.running = false;
        }
    }


    public void start2() {
        if (!this.running) {
            for (W_2 animation : (ArrayList<W_2>) this.targets) {
                // Delays and interpolators are set on each view before it starts, because they do
                // not affect an animation already running.
                if (this.delay >= 0) {
                    animation.c(this.delay);
                }
                BaseInterpolator interpolator = (BaseInterpolator) this.interpolator;
                if (interpolator != null) {
                    // The view is held weakly and may already be gone; such targets are skipped.
                    View view = (View) animation.a.get();
                    if (view != null) {
                        view.animate().setInterpolator(interpolator);
                    }
                }
                // The update listener is attached only when a playback callback is set.
                if (((Y_2) this.playbackCallback) != null) {
                    animation.d((m.i_2) this.updateListener);
                }
                View view2 = (View) animation.a.get();
                if (view2 != null) {
                    view2.animate().start();
                }
            }
            this.running = true;
        }
    }
    */
}
