package log;

import android.util.Log;

/** Log lines of the resolver. */
public final class DnsLog {
    private DnsLog() {
    }

    public static void log(String message) {
        Log.i("HttpDns", message);
    }
}
