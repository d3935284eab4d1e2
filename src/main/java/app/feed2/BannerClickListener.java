/*
 * One click handler shared by a BackgroundPostBanner's views, with type choosing the action. Type
 * 0 passes the banner's post to its click listener, 1 calls its close listener, and any other
 * value calls performAction. Every action runs only while AppUtils.canTriggerNow() returns true;
 * otherwise the click is dropped.
 */
package app.feed2;

import android.view.View;

import app.media.AppUtils;

import com.obrolix.main.views.BackgroundPostBanner;

import kotlin.jvm.functions.Function1;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 or 1 takes the default branch.
     */
    public final int type;
    public final BackgroundPostBanner banner;

    public BannerClickListener(BackgroundPostBanner backgroundPostBanner, int type) {
        this.type = type;
        this.banner = backgroundPostBanner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BackgroundPostBanner backgroundPostBanner = this.banner;
        switch (this.type) {
            case 0: {
                int defaultPosition = BackgroundPostBanner.DEFAULT_POSITION;
                if (AppUtils.canTriggerNow()) {
                    // The click listener is optional, so a banner without one ignores type 0 taps,
                    // while closeListener in type 1 is invoked with no null check.
                    Function1 listener = backgroundPostBanner.clickListener;
                    if (listener != null) {
                        listener.invoke(backgroundPostBanner.post);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                int defaultPosition = BackgroundPostBanner.DEFAULT_POSITION;
                if (AppUtils.canTriggerNow()) {
                    backgroundPostBanner.closeListener.invoke();
                    return;
                }
                return;
            }
            default: {
                int defaultPosition = BackgroundPostBanner.DEFAULT_POSITION;
                if (AppUtils.canTriggerNow()) {
                    backgroundPostBanner.performAction();
                    return;
                }
                return;
            }
        }
    }
}
