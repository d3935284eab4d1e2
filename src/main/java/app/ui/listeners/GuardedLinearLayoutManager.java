package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * mode 1 turns off canScrollHorizontally() and canScrollVertically() and so locks scrolling. Any
 * other mode keeps the defaults.
 */
public final class GuardedLinearLayoutManager extends LinearLayoutManager {
    public final int mode;

    public GuardedLinearLayoutManager(int orientation, int mode) {
        // LinearLayoutManager does not use the context, so none is needed here.
        super(null, orientation, false);
        this.mode = mode;
    }

    @Override
    public boolean canScrollHorizontally() {
        switch (mode) {
            case 1:
                return false;
            default:
                return super.canScrollHorizontally();
        }
    }

    @Override
    public boolean canScrollVertically() {
        switch (mode) {
            case 1:
                return false;
            default:
                return super.canScrollVertically();
        }
    }

    // The view at position 0 is never passed on to the parent implementation.
/* left out: merged RecyclerView internals (README)
    @Override
    public final void r0(View view) {
        switch (mode) {
            case 0:
                if (getPosition(view) != 0) {
                    super.r0(view);
                }
                break;
            default:
                if (getPosition(view) != 0) {
                    super.r0(view);
                }
        }
    }
*/
}
