/*
 * Keeps per-host DNS state for the resolver: an LRU memory cache capped at 100 entries, maps of
 * local and HTTP records, in-flight futures, and sets of hosts in other states. Every method that
 * reads or changes the memory cache first takes the cache lock to fetch its map, then locks the
 * map, then locks the cache again, and they all use that same order. updateNetworkType reads the
 * active transport and, when it differs from the last one seen, releases and drops cached and
 * local records and may start a preload.
 */
package app.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import log.DnsLog;
import config.DnsConfig;
import cache.LruCache2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class DnsManager
{
  /**
   * LRU cache of LocalDnsRecord keyed by host; lookups bump its hitCount or missCount fields.
   */
  public final LruCache2 memoryCache;
  
  /**
   * Host to LocalDnsRecord, filled by ResolveTask; each entry has a what-11 message queued on its
   * handler, which must be removed when the entry is dropped.
   */
  public final ConcurrentHashMap localRecords;
  
  /**
   * Host to the Future of a request in flight; preload skips hosts found here.
   */
  public final ConcurrentHashMap futures;
  
  /**
   * Hosts being resolved locally; ResolveTask removes its host when it finishes.
   */
  public final ConcurrentHashMap resolving;
  
  public final ConcurrentHashMap httpRecords;
  
  public final ConcurrentHashMap pendingHosts;
  
  public final ConcurrentHashMap blockedHosts;
  
  public final ConcurrentSkipListSet preloadHosts;
  
  public final AtomicInteger remainingRetries;
  
  /**
   * Last value computed by updateNetworkType: an Android transport constant, -1 when no checked
   * transport matches, -2 when capabilities could not be read.
   */
  public int networkType;
  
  /**
   * Because the map is access-ordered, a successful get also moves the entry to most recent. A
   * null host throws NullPointerException before the lookup, with no count changed.
   */
  public final LocalDnsRecord getCachedRecord(String host)
  {
    LruCache2 cache = memoryCache;
    Map map;
    synchronized (cache)
    {
      map = (Map) cache.map;
    }
    LocalDnsRecord record;
    synchronized (map)
    {
      LruCache2 lockedCache = memoryCache;
      Object value;
      synchronized (lockedCache)
      {
        if (host == null)
        {
          throw new NullPointerException("key == null");
        }
        value = ((Map) lockedCache.map).get(host);
        if (value != null)
        {
          lockedCache.hitCount++;
        }
        else
        {
          lockedCache.missCount++;
          value = null;
        }
      }
      record = (LocalDnsRecord) value;
    }
    return record;
  }
  
  public final void updateNetworkType(Context context)
  {
    int type;
    // -2 covers every case where capabilities can't be read: no context, no service, no
    // capabilities for the active network, or any thrown error.
    if (context != null)
    {
      try
      {
        // "connectivity" is the ConnectivityManager service name.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null)
        {
          NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
          if (capabilities != null)
          {
            // the type is the first matching transport, checked in this order; -1 if none matches
            if (capabilities.hasTransport(0))
            {
              type = 0;
            }
            else if (capabilities.hasTransport(1))
            {
              type = 1;
            }
            else if (capabilities.hasTransport(3))
            {
              type = 3;
            }
            else if (capabilities.hasTransport(2))
            {
              type = 2;
            }
            else if (capabilities.hasTransport(4))
            {
              type = 4;
            }
            else if (capabilities.hasTransport(5))
            {
              type = 5;
            }
            else if (capabilities.hasTransport(6))
            {
              type = 6;
            }
            else
            {
              type = -1;
            }
          }
          else
          {
            type = -2;
          }
        }
        else
        {
          type = -2;
        }
      }
      catch (Throwable e)
      {
        type = -2;
      }
    }
    else
    {
      type = -2;
    }
    // Nothing is flushed when the type is unchanged; e.g. a first call on Wi-Fi gives 1, which
    // differs from the initial -1, so the caches are dropped.
    if (type != networkType)
    {
      LruCache2 cache = memoryCache;
      Map map;
      synchronized (cache)
      {
        map = (Map) cache.map;
      }
      synchronized (map)
      {
        LruCache2 lockedCache = memoryCache;
        Map entries;
        synchronized (lockedCache)
        {
          entries = (Map) lockedCache.map;
        }
        // Each cached record is released before the cache is trimmed, while the map lock is still
        // held.
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet())
        {
          if (entry != null)
          {
            ((LocalDnsRecord) entry.getValue()).release();
          }
        }
        LruCache2 trimmedCache = memoryCache;
        synchronized (trimmedCache)
        {
          // Trimmed with a target of -1 under both locks, only after every record above was
          // released.
          trimmedCache.trimToSize(-1);
        }
      }
      // Local records each hold a queued what-11 message; these are removed before the map is
      // cleared so none stays queued for a record no longer in the map.
      for (Map.Entry entry : (Set<Map.Entry>) localRecords.entrySet())
      {
        if (entry != null)
        {
          LocalDnsRecord record = (LocalDnsRecord) entry.getValue();
          record.handler.removeMessages(11, record);
        }
      }
      localRecords.clear();
      // Only -1, an active network with none of the checked transports, skips preload and
      // notification; -2 still takes this branch.
      if (type != -1)
      {
        if (DnsConfig.getInstance().preloadEnabled.get())
        {
          DnsConfig config = DnsConfig.getInstance();
          synchronized (config)
          {
            ConcurrentSkipListSet hosts = config.preloadHosts;
            // Preload runs only for 1 to 10 configured hosts; a larger set is skipped entirely,
            // not truncated.
            if (hosts != null && hosts.size() != 0 && config.preloadHosts.size() <= 10)
            {
              Iterator iterator = config.preloadHosts.iterator();
              ArrayList list = new ArrayList<>();
              while (iterator.hasNext())
              {
                String host = (String) iterator.next();
                // skip hosts that already have a request in flight
                if (config.dnsManager.futures.containsKey(host))
                {
                  continue;
                }
                list.add(host);
              }
              if (list.size() != 0)
              {
                DnsLog.log("httpdns preload for " + list);
                config.requestHttpDns(list, false);
              }
            }
          }
        }
        DnsConfig.getInstance();
        DnsConfig.onNetworkChanged();
      }
    }
    networkType = type;
  }
  
  public final HttpDnsRecord getHttpRecord(String host)
  {
    ConcurrentHashMap records = httpRecords;
    // containsKey then get; a null host throws NullPointerException, since ConcurrentHashMap
    // rejects null keys. getFuture and getLocalRecord work the same way.
    if (records.containsKey(host))
    {
      return (HttpDnsRecord) records.get(host);
    }
    return null;
  }
  
  public final Future getFuture(String host)
  {
    ConcurrentHashMap pending = futures;
    if (pending.containsKey(host))
    {
      return (Future) pending.get(host);
    }
    return null;
  }
  
  public final LocalDnsRecord getLocalRecord(String host)
  {
    ConcurrentHashMap records = localRecords;
    if (records.containsKey(host))
    {
      return (LocalDnsRecord) records.get(host);
    }
    return null;
  }
  
  public final void removeRecord(String host)
  {
    // The lookup counts as a cache hit or miss; an uncached host is neither released nor removed.
    LocalDnsRecord record = getCachedRecord(host);
    if (record != null)
    {
      record.release();
      LruCache2 cache = memoryCache;
      Map map;
      synchronized (cache)
      {
        map = (Map) cache.map;
      }
      synchronized (map)
      {
        LruCache2 lockedCache = memoryCache;
        synchronized (lockedCache)
        {
          if (((Map) lockedCache.map).remove(host) != null)
          {
            // size drops only when an entry was actually removed, keeping it in step with the map.
            lockedCache.size--;
          }
        }
      }
    }
  }
  
  public DnsManager()
  {
    LruCache2 cache = new LruCache2(0);
    // maxSize is set to 100 directly after construction.
    cache.maxSize = 100;
    // access-ordered map for least-recently-used eviction
    cache.map = Collections.synchronizedMap(new LinkedHashMap<>(0, 0.75F, true));
    memoryCache = cache;
    localRecords = new ConcurrentHashMap<>();
    futures = new ConcurrentHashMap<>();
    resolving = new ConcurrentHashMap<>();
    httpRecords = new ConcurrentHashMap<>();
    pendingHosts = new ConcurrentHashMap<>();
    blockedHosts = new ConcurrentHashMap<>();
    preloadHosts = new ConcurrentSkipListSet<>();
    // Starts at -1, the no-transport value, so the first call that finds a known or unreadable
    // network triggers a flush.
    networkType = -1;
    // Counter starting at 10; nothing in this class reads it.
    remainingRetries = new AtomicInteger(10);
  }
}
