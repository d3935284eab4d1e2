package app.media;

/**
 *
 * Desc:屏幕Density工具类
 */
public abstract class DensityUtils {
  static {
    core.AppState state = core.AppHolder.state;
  }

  /**
   * density is read once at class load, so runtime density changes are not picked up.
   */
  public static final float  density = context.ContextProvider.getContext().getResources().getDisplayMetrics().density;

  public static float dipToPx(float dp) {
    // Adding 0.5 makes the int cast round to the nearest pixel for positive values.
    return density * dp + 0.5F;
  }

  public static int dipToPxInt(int dp) {
    return (int) DensityUtils.dipToPx(dp);
  }


  /** {@link #dipToPxInt(int)}, as the comment panel names it. */
  public static int dp2px(int dp) {
    return dipToPxInt(dp);
  }

  /** dp to whole pixels (= dipToPxInt). */
  public static int dpToPx(int dp) {
    return dipToPxInt(dp);
  }

}
