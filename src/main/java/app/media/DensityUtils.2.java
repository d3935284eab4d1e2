package app.media;

import app.init.InitProvider;

/**
 *
 * Desc:屏幕Density工具类
 */
public abstract class DensityUtils {
    public static final float density = InitProvider.getApp().getResources().getDisplayMetrics().density;

    public static float dipToPx(float dip) {
        // Adding 0.5 rounds to the nearest pixel on truncation: 20 dp at density 2.75 is 55.5 and
        // becomes 55.
        return dip * density + 0.5f;
    }

    public static int dipToPxInt(int dip) {
        return (int) (dip * density + 0.5f);
    }
}
