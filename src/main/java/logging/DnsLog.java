package logging;

import android.util.Log;

/** Debug lines of the HTTP DNS requests. */
public final class DnsLog {
    private DnsLog() {
    }

    public static void debug(String message) {
        Log.d("HttpDns", message);
    }
}
