package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of two frames in which the first one is the root.
 */
public final class DualFrameBinding implements ViewBinding {
    public final FrameLayout frame2;
    public final FrameLayout topFrame;

    public DualFrameBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.topFrame = frameLayout;
        this.frame2 = frameLayout2;
    }

    @Override
    public View getRoot() {
        // frame2 is reachable only through its field, never as the root.
        return this.topFrame;
    }
}
