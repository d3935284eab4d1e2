package context;

import android.content.Context;

import core.AppProvider;

/**
 * Gives code without a Context of its own the process's Application context.
 */
public final class ContextProvider {
    public static Context getContext() {
        return AppProvider.get();
    }

    /** {@link #getContext()} under the name the post screen's location request uses. */
    public static Context getAppContext() {
        return getContext();
    }
}
