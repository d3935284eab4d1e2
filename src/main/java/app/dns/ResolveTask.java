/*
 * Resolves one host with the system resolver, splits the answers into IPv4 and IPv6 text addresses
 * and stores them as a LocalDnsRecord with a ttl-delayed what-11 message. It then posts a what-1
 * message naming the host to the handler, unless notification is disabled, and finally clears the
 * host from the manager's resolving map.
 */
package app.dns;

import android.os.Bundle;
import android.os.Message;

import log.DnsLog;
import handler.ResponseHandler;
import config.DnsConfig;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ResolveTask implements Callable
{
  public final String host;
  
  public final DnsManager manager;
  
  public final ResponseHandler handler;
  
  public ResolveTask(String host, DnsManager manager, ResponseHandler handler)
  {
    this.host = host;
    this.manager = manager;
    this.handler = handler;
  }
  
  @Override
  public final Object call()
  {
    DnsManager dnsManager = manager;
    String hostName = host;
    DnsLog.log("Localdns resolve start for " + hostName);
    ArrayList ipv4Addresses = new ArrayList<>();
    ArrayList ipv6Addresses = new ArrayList<>();
    try
    {
      long start = DnsConfig.getInstance().now();
      // Blocks until the resolver answers; elapsed is measured in the units of now(). An
      // UnknownHostException skips storing, but the notification and cleanup below still run.
      InetAddress[] addresses = InetAddress.getAllByName(hostName);
      long elapsed = DnsConfig.getInstance().now() - start;
      for (InetAddress address : addresses)
      {
        if (address instanceof Inet4Address)
        {
          ipv4Addresses.add(address.getHostAddress());
        }
        else if (address instanceof Inet6Address)
        {
          ipv6Addresses.add(address.getHostAddress());
        }
      }
      // A host that resolves to neither family stores nothing and leaves any earlier record in
      // place.
      if (ipv4Addresses.size() > 0 || ipv6Addresses.size() > 0)
      {
        LocalDnsRecord record = new LocalDnsRecord(host, DnsConfig.getInstance().now(), ipv4Addresses, ipv6Addresses, DnsConfig.getInstance().ttl.get(), elapsed, "");
        LocalDnsRecord previous = dnsManager.getLocalRecord(hostName);
        if (previous != null)
        {
          // cancel the expiry of the record being replaced
          previous.handler.removeMessages(11, previous);
        }
        Message message = Message.obtain();
        message.obj = record;
        message.what = 11;
        record.bindMessage(message);
        // the record expires after its ttl (seconds)
        record.handler.sendMessageDelayed(message, DnsConfig.getInstance().ttl.get() * 1000L);
        // The new record replaces the previous one only after its own delayed message is queued.
        dnsManager.localRecords.put(hostName, record);
      }
    }
    catch (UnknownHostException e)
    {
      e.printStackTrace();
    }
    DnsLog.log("Localdns resolve end for " + hostName);
    if (!DnsConfig.getInstance().isNotifyDisabled())
    {
      Message message = Message.obtain();
      message.obj = this;
      message.what = 1;
      Bundle bundle = new Bundle();
      bundle.putString("localdns_completed_host", hostName);
      message.setData(bundle);
      handler.sendMessage(message);
    }
    // Removed last, so the host stays marked as resolving until the completion message has been
    // sent.
    dnsManager.resolving.remove(hostName);
    return null;
  }
}
