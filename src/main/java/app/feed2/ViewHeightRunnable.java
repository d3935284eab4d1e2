/*
 * Two-step runnable that sets MainTabsPage's header height to its stored headerHeight after two
 * posted UI-thread hops.
 */
package app.feed2;

import android.view.ViewGroup;

public final class ViewHeightRunnable implements Runnable {
    public final int kind;
    public final MainTabsPage owner;

    public ViewHeightRunnable(MainTabsPage mainTabsPage, int i) {
        this.kind = i;
        this.owner = mainTabsPage;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 reposts itself as kind 1 on headerView, so the resize runs on a later
            // UI-thread turn. headerView must be non-null by then.
            case 0:
                MainTabsPage mainTabsPage = this.owner;
                mainTabsPage.headerView.post(new ViewHeightRunnable(mainTabsPage, 1));
                return;
            default:
                MainTabsPage mainTabsPage2 = this.owner;
                ViewGroup.LayoutParams layoutParams = mainTabsPage2.headerView.getLayoutParams();
                layoutParams.height = mainTabsPage2.headerHeight;
                mainTabsPage2.headerView.setLayoutParams(layoutParams);
                return;
        }
    }
}
