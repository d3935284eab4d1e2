package feedback;

import app.common.ClipboardHolder;

/**
 * A helper that holds something until it is released; each kind says what releasing frees.
 */
public abstract class FeedbackHelper {
    /** The running Application, set when it is created; for work outside any screen. */
    public static ClipboardHolder appContext;

    /** The step before a refused input is focused: gives the running Application. */
    public static ClipboardHolder onInputError() {
        return appContext;
    }

    public abstract void release();

    private static FeedbackHelper screens;

    /** The helper holding the screen in front (ClipboardHolder.currentActivity); release() lets it go. */
    public static synchronized FeedbackHelper getInstance() {
        if (screens == null) {
            screens = new FeedbackHelper() {
                @Override
                public void release() {
                    ClipboardHolder.setCurrentActivity(null);
                }
            };
        }
        return screens;
    }

    /** A screen that is being closed stops being the one in front. */
    public void remove(android.app.Activity activity) {
        if (ClipboardHolder.getCurrentActivity() == activity) {
            ClipboardHolder.setCurrentActivity(null);
        }
    }
}
