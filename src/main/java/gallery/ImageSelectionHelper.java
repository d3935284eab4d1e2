package gallery;

/**
 * The answer side of one page load of a chat's image grid (app.chat2.ImageGalleryCallback): hands
 * the result to the paged list's request callback (app.api.ImageSelectionHelper).
 */
public final class ImageSelectionHelper {
    private final app.api.ImageSelectionHelper callback;

    public ImageSelectionHelper(app.api.ImageSelectionHelper callback) {
        this.callback = callback;
    }

    /** The page's answer: code 0 with the page in info. */
    public void setResult(int code, String msg, String[] info) {
        callback.onResponse(code, msg, info);
    }

    /** The page could not be loaded. */
    public void clear() {
        callback.onFailure();
    }

    /** Ends the load (after setResult or clear). */
    public void finish() {
        callback.onFinish();
    }
}
