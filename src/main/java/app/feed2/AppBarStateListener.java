/*
 * Turns app bar scroll offsets into one of three states and reports each change of state to
 * onStateChanged, which holds the owning MainTabsPage. The last state is kept in a field, so
 * repeated offsets within the same band do not report again.
 */
package app.feed2;

import com.google.android.material.appbar.AppBarLayout;



public final class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    // 1 = expanded, 2 = partly collapsed, 3 = fully collapsed
    public int state;
    public final MainTabsPage page;

    public AppBarStateListener(MainTabsPage mainTabsPage) {
        this.page = mainTabsPage;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int newState;
        int abs = Math.abs(offset);
        if (offset == 0) {
            if (this.state != 1) {
                onStateChanged(1);
            }
            newState = 1;
        } else if (abs >= appBarLayout.getTotalScrollRange()) {
            if (this.state != 3) {
                onStateChanged(3);
            }
            newState = 3;
        } else {
            if (this.state != 2) {
                onStateChanged(2);
            }
            newState = 2;
        }
        this.state = newState;
    }

    public final void onStateChanged(int newState) {
        MainTabsPage mainTabsPage = this.page;
        if (newState == 1) {
            mainTabsPage.getClass();
        } else if (newState == 2 || newState == 3) {
            mainTabsPage.getClass();
        }
    }
}
