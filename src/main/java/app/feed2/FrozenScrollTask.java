/*
 * Callback that freezes or unfreezes list scrolling on the StaggeredPage that owns the given
 * builder, chosen by a kind code.
 */
package app.feed2;

import app.config.AnalysisConfigBuilder;
import functions.VoidCallback;

public final class FrozenScrollTask implements VoidCallback {
    public final int kind;
    public final AnalysisConfigBuilder owner;

    public FrozenScrollTask(AnalysisConfigBuilder analysisConfigBuilder, int i) {
        this.kind = i;
        this.owner = analysisConfigBuilder;
    }

    @Override
    public final Object invoke() {
        // Kind 0 requests a frozen scroll and any other kind clears it. The builder's owner must
        // be a StaggeredPage or the cast throws.
        switch (this.kind) {
            case 0:
                ((StaggeredPage) this.owner.owner).refreshView.requestFrozenRVScroll();
                return null;
            default:
                ((StaggeredPage) this.owner.owner).refreshView.clearRVFrozen();
                return null;
        }
    }
}
