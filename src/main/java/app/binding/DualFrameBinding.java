/*
 * Binds an outer FrameLayout root to an inner container frame. inflate creates both from one
 * layout resource and attaches the root to a parent only on request.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DualFrameBinding implements ViewBinding {
    public final FrameLayout frame2;
    public final FrameLayout topFrame;
    /** The inner frame again, as the comment sheet names it. */
    public final FrameLayout mainContainer;

    public DualFrameBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.topFrame = frameLayout;
        this.frame2 = frameLayout2;
        // frame2 and mainContainer hold the same view object, so a change made through either
        // shows in both.
        this.mainContainer = frameLayout2;
    }

    /** Inflates sheet_dual_frame (a frame holding the sheet's full-size container). */
    public static DualFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply LayoutParams; attaching happens
        // below, and only when it is asked for and parent is non-null.
        View root = inflater.inflate(com.obrolix.main.R.layout.sheet_dual_frame, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DualFrameBinding((FrameLayout) root, (FrameLayout) root.findViewById(com.obrolix.main.R.id.dualFrameContainer));
    }

    @Override
    public View getRoot() {
        return this.topFrame;
    }
}
