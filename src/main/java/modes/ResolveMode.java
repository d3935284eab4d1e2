package modes;

/**
 * Request kinds of the HTTP DNS servers: 0 resolves a domain, 1 asks for the service metadata;
 * any other kind has no request (-1).
 */
public final class ResolveMode {
    public static final int RESOLVE = 0;
    public static final int SVC_META = 1;

    private ResolveMode() {
    }

    public static int getMode(int kind) {
        return kind == RESOLVE || kind == SVC_META ? kind : -1;
    }
}
