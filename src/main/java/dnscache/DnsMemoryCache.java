package dnscache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Addresses by host name, kept in memory for the process.
 */
public final class DnsMemoryCache {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
