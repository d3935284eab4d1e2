package core;

import context.ContextProvider;

/**
 * Holds the application-wide state, made on first use from the running application.
 */
public final class AppHolder {
    public static final AppState state = new AppState(ContextProvider.getContext());
}
