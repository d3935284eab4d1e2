package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.layout.ViewLayoutHelper;

/**
 * mode 1 turns off e() and f() and so locks that orientation's scrolling. Any other mode keeps the
 * defaults.
 */
public final class GuardedLinearLayoutManager extends LinearLayoutManager {
    public final int mode;

    public GuardedLinearLayoutManager(int orientation, int mode) {
        super(orientation);
        this.mode = mode;
    }

    @Override
    public boolean e() {
        switch (mode) {
            case 1:
                return false;
            default:
                return super.e();
        }
    }

    @Override
    public boolean f() {
        switch (mode) {
            case 1:
                return false;
            default:
                return super.f();
        }
    }

    // The view at position 0 is never passed on to the parent implementation.
    @Override
    public final void r0(View view) {
        switch (mode) {
            case 0:
                if (ViewLayoutHelper.getPosition(view) != 0) {
                    super.r0(view);
                }
                break;
            default:
                if (ViewLayoutHelper.getPosition(view) != 0) {
                    super.r0(view);
                }
        }
    }
}
