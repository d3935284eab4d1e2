package network;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether lookups ask for IPv6 records; off by default. */
public final class Ipv6Toggle {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private Ipv6Toggle() {
    }
}
