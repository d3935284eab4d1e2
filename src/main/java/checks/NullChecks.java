package checks;

/**
 * Null checks that fail with the caller's message.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
