/*
 * Reads the display size and status bar height once, when the first caller asks, and keeps them in
 * final fields for the rest of the process. The get, current and getSize methods all return that
 * same lazily created instance, so a later change of orientation or size is not seen.
 */
package app.media;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size of the screen and of the status bar, read from the system resources.
 */
public final class ScreenInfo {
    private static ScreenInfo instance;

    public final int screenWidth;
    public final int screenHeight;
    public final int width;
    public final int height;
    public final int statusBarHeight;

    private ScreenInfo() {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // width and height are the same pixel values as screenWidth and screenHeight.
        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the platform has no status_bar_height dimen, and the height is
        // then 0.
        this.statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Synchronized, so two threads calling at once cannot build two instances.
     */
    public static synchronized ScreenInfo getInstance() {
        if (instance == null) {
            instance = new ScreenInfo();
        }
        return instance;
    }

    public static ScreenInfo get() {
        return getInstance();
    }

    public static ScreenInfo current() {
        return getInstance();
    }

    public static ScreenInfo getSize() {
        return getInstance();
    }
}
