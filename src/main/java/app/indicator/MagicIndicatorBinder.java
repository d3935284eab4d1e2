/*
 * Forwards a ViewPager's page events to a MagicIndicator's navigator so the tab strip follows
 * swipes and selections.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Keeps a tab strip in step with a ViewPager: the pager's scroll and selection events are handed
 * to the strip's navigator.
 */
public final class MagicIndicatorBinder {
    private MagicIndicatorBinder() {
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // The listener is neither kept nor returned, so it stays for the pager's life; binding one
        // pager twice forwards each event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The navigator is read on each event, not at bind time, so a navigator set later
                // is still reached; events that arrive while none is set are dropped.
                IPagerNavigator navigator = indicator.getNavigator();
                if (navigator != null) {
                    navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                IPagerNavigator navigator = indicator.getNavigator();
                if (navigator != null) {
                    navigator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                IPagerNavigator navigator = indicator.getNavigator();
                if (navigator != null) {
                    navigator.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
