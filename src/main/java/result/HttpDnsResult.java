package result;

/**
 * Outcome of one HTTP DNS request: the HTTP status (0 when no server answered), the body of a 200
 * answer and the error code of the last failure.
 */
public final class HttpDnsResult {
    public final int kind;
    public int responseCode;
    public String body;
    public int errorCode;

    public HttpDnsResult(int kind) {
        this.kind = kind;
    }
}
