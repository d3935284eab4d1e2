package config;

import android.os.Handler;
import android.os.Looper;

import app.dns.DnsManager;
import app.dns.HttpDnsManager;
import app.dns.HttpDnsRecord;
import app.dns.HttpDnsRequester;
import handler.ResponseHandler;
import result.HttpDnsResult;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Settings and shared state of the HTTP DNS resolver: account keys, record ttl, the hosts to
 * preload, the record stores and the handler that expires records and retries the primary servers.
 */
public final class DnsConfig {
    private static final DnsConfig INSTANCE = new DnsConfig();

    public static final Handler handler = new ResponseHandler(Looper.getMainLooper());

    public final DnsManager dnsManager = new DnsManager();
    public final HttpDnsConfig httpDnsConfig = new HttpDnsConfig();
    public final AtomicBoolean preloadEnabled = new AtomicBoolean(false);
    public final ConcurrentSkipListSet preloadHosts = new ConcurrentSkipListSet();
    /** Seconds a resolved record stays valid. */
    public final AtomicInteger ttl = new AtomicInteger(60);
    public String appId;
    /** Server clock minus local clock, in milliseconds. */
    public volatile long serverTimeOffset;
    public volatile boolean notifyDisabled;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static DnsConfig getInstance() {
        return INSTANCE;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public long getServerTime() {
        return now() + serverTimeOffset;
    }

    public boolean isNotifyDisabled() {
        return notifyDisabled;
    }

    /**
     * Resolves each host through the HTTP DNS servers in the background; an answer with status 200
     * is stored as the host's record. The host's future stays in the manager while it runs.
     */
    public void requestHttpDns(List hosts, boolean plainHttp) {
        for (Object item : hosts) {
            final String host = (String) item;
            Future future = executor.submit(() -> {
                try {
                    HttpDnsResult result = HttpDnsRequester.resolve(0, host, plainHttp);
                    if (result != null && result.responseCode == 200) {
                        dnsManager.httpRecords.put(host, new HttpDnsRecord(host, result.body, now()));
                    }
                } finally {
                    dnsManager.futures.remove(host);
                }
                return null;
            });
            dnsManager.futures.put(host, future);
        }
    }

    /** A new network makes the old answers and the failure count meaningless. */
    public static void onNetworkChanged() {
        INSTANCE.dnsManager.httpRecords.clear();
        HttpDnsManager.getInstance().failureCount.set(0);
    }
}
