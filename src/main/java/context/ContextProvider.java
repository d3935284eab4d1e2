package context;

import android.app.Application;
import android.content.Context;

/**
 * Gives code without a Context of its own the process's Application context.
 */
public final class ContextProvider {
    private static Application application;

    public static Context getContext() {
        if (application == null) {
            try {
                // The running Application, as the framework's ActivityThread holds it.
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }
}
