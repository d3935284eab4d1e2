package app.dns;

/** A host's answer from the HTTP DNS servers, as received, and when it came. */
public final class HttpDnsRecord {
    public final String host;
    public final String body;
    public final long time;

    public HttpDnsRecord(String host, String body, long time) {
        this.host = host;
        this.body = body;
        this.time = time;
    }
}
