/*
 * Page-change listener that posts a new VoicePlayEvent on the default EventBus whenever a pager
 * page is selected. Scroll callbacks do nothing.
 */
package app.feed2;

import app.event.VoicePlayEvent;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

public final class TabPageListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        EventBus.getDefault().post(new VoicePlayEvent());
    }
}
