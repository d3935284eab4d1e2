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
}
