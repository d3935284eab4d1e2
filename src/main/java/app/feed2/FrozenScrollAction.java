/*
 * Callback that freezes or unfreezes list scrolling on the BackgroundPostFragment that owns the
 * given helper, chosen by a type code.
 */
package app.feed2;

import functions.VoidCallback;
import app.refresh.DataHelperFactory;

public final class FrozenScrollAction implements VoidCallback {
    public final DataHelperFactory target;
    public final int type;

    public FrozenScrollAction(DataHelperFactory dataHelperFactory, int i) {
        this.type = i;
        this.target = dataHelperFactory;
    }

    @Override
    public final Object invoke() {
        // Type 0 requests a frozen scroll and every other value clears it. The helper's owner must
        // be a BackgroundPostFragment or the cast fails.
        switch (this.type) {
            case 0:
                ((BackgroundPostFragment) this.target.owner).refreshView.requestFrozenRVScroll();
                return null;
            default:
                ((BackgroundPostFragment) this.target.owner).refreshView.clearRVFrozen();
                return null;
        }
    }
}
