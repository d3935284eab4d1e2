package reactive;

import lifecycle.DisposableHandle;

/**
 * Receives a source's handle first, then exactly one of a value, completion without a value, or
 * an error.
 */
public interface SourceObserver {
    void onSubscribe(DisposableHandle handle);

    void onSuccess(Object value);

    void onComplete();

    void onError(Throwable error);
}
