package core;

import android.content.Context;

/**
 * The application-wide state: the context the app's shared helpers read resources from.
 */
public final class AppState {
    public final Context context;

    public AppState(Context context) {
        this.context = context;
    }
}
