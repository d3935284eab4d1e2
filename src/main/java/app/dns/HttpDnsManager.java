package app.dns;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The HTTP DNS servers (primary and backup hosts), the count of primary failures in a row, the
 * read timeout in seconds and the timestamp of the service metadata last fetched.
 */
public final class HttpDnsManager {
    private static final HttpDnsManager INSTANCE = new HttpDnsManager();

    public final CopyOnWriteArrayList<String> primaryServers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> backupServers = new CopyOnWriteArrayList<>();
    public final AtomicInteger failureCount = new AtomicInteger(0);
    public final AtomicInteger timeoutSeconds = new AtomicInteger(5);
    public final AtomicLong svcMetaTimestamp = new AtomicLong(0);

    public static HttpDnsManager getInstance() {
        return INSTANCE;
    }
}
