package handles;

import lifecycle.DisposableHandle;

/**
 * The handle an observer keeps after it has been disposed; disposing it again does nothing.
 */
public enum DisposedState implements DisposableHandle {
    DISPOSED;

    @Override
    public void dispose() {
        // already disposed
    }
}
