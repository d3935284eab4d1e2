package errors;

/**
 * Thrown (reported) when an observer is given a second disposable.
 */
public final class AlreadySetException extends IllegalStateException {
    public AlreadySetException(String message) {
        super(message);
    }
}
