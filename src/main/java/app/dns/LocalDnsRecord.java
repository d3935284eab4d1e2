/*
 * Keeps one host's system-resolver answer with its TTL and tracks its expiry message on the shared
 * DnsConfig handler: bindMessage stores the message, and release cancels it and drops the
 * reference.
 */
package app.dns;

import android.os.Handler;
import android.os.Message;

import config.DnsConfig;

import java.util.List;

/**
 * A host's addresses from the system resolver. Its expiry message (what 11) goes through handler;
 * release cancels it.
 */
public final class LocalDnsRecord {
    public final String host;
    public final long time;
    public final List ipv4;
    public final List ipv6;
    public final int ttl;
    public final long elapsed;
    public final String source;
    public final Handler handler = DnsConfig.handler;
    public Message expiry;

    public LocalDnsRecord(String host, long time, List ipv4, List ipv6, int ttl, long elapsed, String source) {
        this.host = host;
        this.time = time;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
        this.ttl = ttl;
        this.elapsed = elapsed;
        this.source = source;
    }

    public void bindMessage(Message message) {
        this.expiry = message;
    }

    public void release() {
        // Removes only pending messages with what 11 whose obj is this record, so other hosts'
        // expiry messages stay queued.
        handler.removeMessages(11, this);
        expiry = null;
    }
}
