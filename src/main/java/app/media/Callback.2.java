package app.media;

/**
 *
 * Desc:通用回调接口
 */
public interface Callback {
    /**
     * Called once the work has finished.
     */
    void onDone();
}
