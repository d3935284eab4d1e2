package reactive;

/**
 * A source that gives each observer at most one value, or completion, or an error.
 */
public abstract class Source {
    /** Starts this source for the observer; what it emits is up to subscribeActual. */
    public final void subscribe(SourceObserver observer) {
        subscribeActual(observer);
    }

    /** Gives the observer its handle through onSubscribe, then the outcome. */
    public abstract void subscribeActual(SourceObserver observer);
}
