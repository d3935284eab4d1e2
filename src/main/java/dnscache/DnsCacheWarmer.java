package dnscache;

/**
 * Fills the memory cache ahead of use.
 */
public final class DnsCacheWarmer {
    public final DnsMemoryCache cache;

    public DnsCacheWarmer(DnsMemoryCache cache) {
        this.cache = cache;
    }
}
