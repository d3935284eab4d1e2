/*
 * Completes at once on each subscribe and never emits a value; one shared instance serves all
 * callers.
 */
package rx.operators;

import handles.EmptyHandle;

import reactive.Source;
import reactive.SourceObserver;

import java.util.concurrent.Callable;

public final class EmptyCompletable extends Source implements Callable {
    public static final EmptyCompletable instance = new EmptyCompletable();

    @Override // reactive.Source
    public final void subscribeActual(SourceObserver observer) {
        // The observer gets EmptyHandle before onComplete, so onSubscribe is always seen first.
        observer.onSubscribe(EmptyHandle.INSTANCE);
        observer.onComplete();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return null;
    }
}
