/*
 * Emits its stored value exactly once per subscriber through onSuccess, after handing over
 * EmptyHandle. call returns the same value synchronously, without any subscription.
 */
package rx.operators;

import handles.EmptyHandle;

import reactive.Source;
import reactive.SourceObserver;

import java.util.concurrent.Callable;

public final class JustSingle extends Source implements Callable {
    public final Object value;

    public JustSingle(Object payload) {
        this.value = payload;
    }

    @Override // reactive.Source
    public final void subscribeActual(SourceObserver observer) {
        observer.onSubscribe(EmptyHandle.INSTANCE);
        observer.onSuccess(this.value);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.value;
    }
}
