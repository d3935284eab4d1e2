package app.walletconnect.session;

/**
 * A failed wallet operation, carrying the message shown to the user.
 */
public final class FailureResult {
    public final String message;

    public FailureResult(String message) {
        this.message = message;
    }
}
