package handles;

import lifecycle.DisposableHandle;

/**
 * The handle of a source that finishes during subscribe: there is nothing left to cancel.
 */
public enum EmptyHandle implements DisposableHandle {
    INSTANCE;

    @Override
    public void dispose() {
        // the source has already finished
    }
}
