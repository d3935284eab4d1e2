package app.media;

/**
 * Notifies that an operation has completed; it carries no result.
 *
 * Desc:通用回调接口
 */
public interface Callback {
  /**
   * Called once the work has finished.
   */
  void onDone();
}
