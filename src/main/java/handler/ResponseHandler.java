package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.dns.HttpDnsManager;
import app.dns.LocalDnsRecord;
import config.DnsConfig;
import log.DnsLog;

/**
 * Handles the resolver's messages: 1 a finished system lookup, 11 a local record whose ttl ran
 * out (dropped unless already replaced), 20 the end of the pause after three primary-server
 * failures (the primaries are tried again).
 */
public class ResponseHandler extends Handler {
    public ResponseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                DnsLog.log("localdns completed for " + msg.getData().getString("localdns_completed_host"));
                break;
            case 11:
                LocalDnsRecord record = (LocalDnsRecord) msg.obj;
                DnsConfig.getInstance().dnsManager.localRecords.remove(record.host, record);
                break;
            case 20:
                ((HttpDnsManager) msg.obj).failureCount.set(0);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
