/*
 * Builds signed HTTP DNS request URLs, sends them to lists of resolver servers with
 * HttpURLConnection, and turns failures into numeric error codes. resolve is the entry point: it
 * chooses the primary or backup server list from a consecutive-failure counter shared through
 * HttpDnsManager, then calls requestWithTimeoutFallback, which runs executeRequest once or twice
 * with different connect timeouts. executeRequest builds each server's URL with buildRequestUrl
 * and passes caught exceptions to mapExceptionToErrorCode. That method may hand off to
 * mapCauseToErrorCode and mapMessageToErrorCode to refine a code from message text. Credentials,
 * server time, timeouts and server lists are read from the DnsConfig and HttpDnsManager singletons
 * on every call.
 */
package app.dns;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;


import config.DnsConfig;
import config.HttpDnsConfig;
import dnscache.DnsCacheWarmer;
import dnscache.DnsMemoryCache;
import dnscache.RegexConstants;
import logging.DnsLog;
import modes.ResolveMode;
import network.Ipv6Toggle;
import result.HttpDnsResult;
import security.AvatarUtils;
import text.StringConcat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class HttpDnsRequester {
    static {
        // Reading the shared pattern makes sure the regex constants are initialized.
        Pattern pattern = RegexConstants.pattern;
        // Runs once when the class loads; the parsed media type is discarded, and the cache and
        // warmer created next are not stored in any field of this class.
        okhttp3.MediaType.get("application/dns-message");
        DnsMemoryCache dnsMemoryCache = new DnsMemoryCache();
        new DnsCacheWarmer(dnsMemoryCache);
    }

    // Maps well-known socket error texts to error codes; returns the given code when nothing matches.
    public static int mapMessageToErrorCode(int i, String str) {
        // A null or empty message returns the fallback unchanged, so a result equal to the input
        // means no pattern matched, which mapCauseToErrorCode relies on.
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        // Checks are case-sensitive substring tests run in order, and the first match wins, so a
        // message containing both "ECONNRESET" and "EADDRINUSE" yields -101.
        if (str.contains("ECONNRESET") || str.contains("Connection reset") || str.contains("reset by peer")) {
            return -101;
        }
        if (str.contains("ECONNREFUSED")) {
            return -102;
        }
        if (str.contains("CONNECTION_ABORTED") || str.contains("connection abort")) {
            return -103;
        }
        if (str.contains("ENETDOWN") || str.contains("Network is unreachable")) {
            return -106;
        }
        // Both unreachable variants share -109, the same code mapExceptionToErrorCode gives
        // NoRouteToHostException.
        if (str.contains("EHOSTUNREACH") || str.contains("ENETUNREACH")) {
            return -109;
        }
        if (str.contains("EADDRNOTAVAIL")) {
            return -108;
        }
        return str.contains("EADDRINUSE") ? -147 : i;
    }

    /**
     * Type checks go from specific to general, and the order matters. SSL exceptions,
     * UnknownHostException and the socket exceptions are all IOExceptions, and ConnectException,
     * PortUnreachableException, NoRouteToHostException and BindException are all SocketExceptions,
     * so each must be tested before the broader branch. Only ConnectException (-104) and other
     * SocketExceptions (-15) are refined through message text; anything unmatched yields -1.
     */
    public static int mapExceptionToErrorCode(Exception exc) {
        int i;
        int i2;
        if (exc instanceof SSLHandshakeException) {
            i = -148;
        } else if (exc instanceof SSLKeyException) {
            i = -149;
        } else if (exc instanceof SSLProtocolException) {
            i = -107;
        } else if (exc instanceof SSLPeerUnverifiedException) {
            i = -153;
        } else if (exc instanceof UnknownHostException) {
            i = -105;
        } else {
            if (!(exc instanceof ConnectException)) {
                if (exc instanceof PortUnreachableException) {
                    return -108;
                }
                if (exc instanceof NoRouteToHostException) {
                    return -109;
                }
                if (exc instanceof BindException) {
                    return -147;
                }
                // A plain SocketException starts at -15 but can be replaced by a message code, for
                // example a message containing "Connection reset" gives -101.
                if (exc instanceof SocketException) {
                    i2 = -15;
                } else if (exc instanceof MalformedURLException) {
                    return -300;
                } else {
                    if (exc instanceof SocketTimeoutException) {
                        return -118;
                    }
                    if (exc instanceof ProtocolException) {
                        return -901;
                    }
                    if (exc instanceof HttpRetryException) {
                        String message = exc.getMessage();
                        // Only a message mentioning too many follow-up requests gives -310; an
                        // empty or different message gives -196.
                        if (TextUtils.isEmpty(message) || !message.contains("Too many follow-up requests")) {
                            return -196;
                        }
                        return -310;
                    } else if (exc instanceof UnknownServiceException) {
                        return -902;
                    } else {
                        if (exc instanceof IOException) {
                            String message2 = exc.getMessage();
                            // For "Unexpected response: 503 Service", the start is the space after
                            // the colon and the end is the last space, so " 503" trims to "503"
                            // and the positive HTTP status 503 is returned as the code; a parse
                            // failure falls through to -1.
                            if (!TextUtils.isEmpty(message2) && message2.contains("response:")) {
                                // The status code sits between ": " and the last space of the message.
                                String substring = message2.substring(message2.indexOf(": ") + 1, message2.lastIndexOf(" ")).trim();
                                try {
                                    return Integer.parseInt(substring);
                                } catch (Throwable unused) {
                                }
                            }
                        }
                        return -1;
                    }
                }
                i = mapCauseToErrorCode(exc, i2);
            } else {
                i2 = -104;
                i = mapCauseToErrorCode(exc, i2);
            }
        }
        return i;
    }

    // Refines the code from the exception's message, falling back to its cause's message.
    public static int mapCauseToErrorCode(Exception exc, int i) {
        int mapMessageToErrorCode;
        if (exc == null) {
            return i;
        }
        try {
            mapMessageToErrorCode = mapMessageToErrorCode(i, exc.getMessage());
            // A value different from the input means a pattern matched, so it is returned without
            // looking at the cause.
            if (mapMessageToErrorCode != i) {
                return mapMessageToErrorCode;
            }
        } catch (Throwable unused) {
            return i;
        }
        try {
            Throwable cause = exc.getCause();
            if (cause == null) {
                return mapMessageToErrorCode;
            }
            String message = cause.getMessage();
            if (TextUtils.isEmpty(message)) {
                return mapMessageToErrorCode;
            }
            // The cause's message is matched against the original code, so with no match there the
            // original code comes back.
            return mapMessageToErrorCode(i, message);
        } catch (Throwable unused2) {
            return mapMessageToErrorCode;
        }
    }

    // Uses the primary servers until three failures in a row, then switches to the backup servers.
    public static HttpDnsResult resolve(int i, String str, boolean z) {
        HttpDnsManager instance = HttpDnsManager.getInstance();
        // Once the shared counter has reached 3 and backups exist, primaries are skipped, the
        // short connect-timeout pass is not used, and the counter is left unchanged on this path.
        if (!instance.backupServers.isEmpty() && instance.failureCount.get() >= 3) {
            HttpDnsManager instance2 = HttpDnsManager.getInstance();
            return requestWithTimeoutFallback(instance2.backupServers, false, i, str, z);
        }
        HttpDnsManager instance3 = HttpDnsManager.getInstance();
        CopyOnWriteArrayList<String> copyOnWriteArrayList = instance3.primaryServers;
        HttpDnsResult requestWithTimeoutFallback = requestWithTimeoutFallback(copyOnWriteArrayList, true, i, str, z);
        HttpDnsManager instance4 = HttpDnsManager.getInstance();
        // A null result or a non-positive response code counts as a failure; any positive code,
        // including a non-200 status, resets the counter to zero.
        if (requestWithTimeoutFallback == null || requestWithTimeoutFallback.responseCode <= 0) {
            // On the third consecutive failure and each later one, a message with what 20 that
            // carries the manager is posted to DnsConfig's handler with a 180000 ms (three minute)
            // delay.
            if (instance4.failureCount.incrementAndGet() >= 3) {
                Message obtain = Message.obtain();
                obtain.what = 20;
                obtain.obj = instance4;
                // The instance is discarded; the handler is read from a static field.
                DnsConfig.getInstance();
                Handler handler2 = DnsConfig.handler;
                handler2.sendMessageDelayed(obtain, 180000);
            }
        } else {
            instance4.failureCount.set(0);
        }
        HttpDnsManager instance6 = HttpDnsManager.getInstance();
        // When the primaries failed and backups exist, the request is repeated against the backups
        // without the short pass; otherwise the primary result is returned as is, successful or
        // not.
        return (instance6.backupServers.isEmpty() || (requestWithTimeoutFallback != null && requestWithTimeoutFallback.responseCode > 0)) ? requestWithTimeoutFallback : requestWithTimeoutFallback(instance6.backupServers, false, i, str, z);
    }

    // Tries each server in turn and stops at the first one that answers with a response code.
    public static HttpDnsResult executeRequest(CopyOnWriteArrayList<String> copyOnWriteArrayList, int i, int i2, String str, boolean z) {
        HttpDnsResult httpDnsResult = new HttpDnsResult(8);
        Iterator<String> it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            String next = it.next();
            BufferedReader bufferedReader = null;
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            try {
                String buildRequestUrl = buildRequestUrl(i2, next, str, z);
                DnsLog.debug("start execute " + buildRequestUrl);
                httpURLConnection = (HttpURLConnection) new URL(buildRequestUrl).openConnection();
                httpURLConnection.setConnectTimeout(i);
                httpURLConnection.setReadTimeout(HttpDnsManager.getInstance().timeoutSeconds.get() * 1000);
                httpURLConnection.setRequestProperty("User-Agent", "trafficroute");
                // With temporary authentication on, two extra headers flag the temporary key and
                // send its timestamp.
                if (DnsConfig.getInstance().httpDnsConfig.isTemporaryAuthentication()) {
                    httpURLConnection.setRequestProperty("X-HTTPDNS-Tmp-Key", "1");
                    httpURLConnection.setRequestProperty("X-HTTPDNS-Key-Timestamp", String.valueOf(DnsConfig.getInstance().httpDnsConfig.getHttpdnsTemporaryKeyTimeStamp()));
                }
                HttpDnsConfig httpDnsConfig = DnsConfig.getInstance().httpDnsConfig;
                StringBuilder sb = new StringBuilder();
                // Reading the response code sends the request; a non-200 status such as 404 is
                // stored with an empty body and still ends the loop because it is positive.
                int responseCode = httpURLConnection.getResponseCode();
                httpDnsResult.responseCode = responseCode;
                if (responseCode == 200) {
                    inputStream = httpURLConnection.getInputStream();
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    // Lines are appended without separators, so line breaks in the body are
                    // dropped.
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                }
                httpDnsResult.body = sb.toString();
            } catch (IOException e) {
                DnsLog.debug("httpdns request exception: " + e.getMessage());
                httpDnsResult.errorCode = mapExceptionToErrorCode(e);
            } finally {
                // The finally block runs for every server, so each connection is disconnected and
                // its streams closed before the next server is tried.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // The first positive code ends the loop; an empty list returns the fresh result
            // without any request.
            if (httpDnsResult.responseCode > 0) {
                return httpDnsResult;
            }
        }
        return httpDnsResult;
    }

    // Optionally tries a short 300 ms connect timeout first, then retries with the configured timeout.
    public static HttpDnsResult requestWithTimeoutFallback(CopyOnWriteArrayList<String> copyOnWriteArrayList, boolean z, int i, String str, boolean z2) {
        HttpDnsResult httpDnsResult = null;
        if (z) {
            httpDnsResult = executeRequest(copyOnWriteArrayList, 300, i, str, z2);
        }
        if (httpDnsResult == null || httpDnsResult.responseCode == 0) {
            return executeRequest(copyOnWriteArrayList, HttpDnsManager.getInstance().timeoutSeconds.get() * 1000, i, str, z2);
        }
        return httpDnsResult;
    }

    public static String buildRequestUrl(int i, String str, String str2, boolean z) {
        String sign;
        String str3;
        StringBuilder sb = new StringBuilder();
        // The timestamp sent and signed is the configured server time plus 3600000 ms, one hour
        // ahead.
        long serverTime = DnsConfig.getInstance().getServerTime() + 3600000;
        // Mode 0 builds a resolve URL, mode 1 a svc_meta URL that always uses https, and any other
        // mode returns an empty string.
        int mode = ResolveMode.getMode(i);
        if (mode != 0) {
            if (mode == 1) {
                // The svc_meta signature covers the secret key, the metadata timestamp, the
                // shifted time and the account id, in that order.
                sign = AvatarUtils.sign(new String[]{DnsConfig.getInstance().httpDnsConfig.getHttpdnsSecretKey(), String.valueOf(HttpDnsManager.getInstance().svcMetaTimestamp.get()), String.valueOf(serverTime), DnsConfig.getInstance().httpDnsConfig.getHttpdnsAccountID()});
                sb.append("https://");
                sb.append(str);
                sb.append("/svc_meta?&account_id=");
                sb.append(DnsConfig.getInstance().httpDnsConfig.getHttpdnsAccountID());
                sb.append("&timestamp=");
                sb.append(serverTime);
                sb.append("&sign=");
                sb.append(sign);
                sb.append("&svc_meta_ts=");
                sb.append(HttpDnsManager.getInstance().svcMetaTimestamp.get());
                sb.append("&platform=android");
            }
        } else {
            // Record type: 1 while the IPv6 toggle is off, 0 while it is on.
            int type = !Ipv6Toggle.enabled.get() ? 1 : 0;
            // The signature inputs are the account id, secret key, shifted time, domain, an empty
            // string and the record type; the query sends the same domain, type and time values.
            sign = AvatarUtils.sign(new String[]{DnsConfig.getInstance().httpDnsConfig.getHttpdnsAccountID(), DnsConfig.getInstance().httpDnsConfig.getHttpdnsSecretKey(), String.valueOf(serverTime), str2, "", String.valueOf(type)});
            if (z) {
                str3 = "http";
            } else {
                str3 = "https";
            }
            StringConcat.appendAll(sb, str3, "://", str, "/resolve?domain=");
            sb.append(str2);
            sb.append("&type=");
            sb.append(type);
            sb.append("&platform=android&account_id=");
            sb.append(DnsConfig.getInstance().httpDnsConfig.getHttpdnsAccountID());
            sb.append("&sign=");
            sb.append(sign);
            sb.append("&timestamp=");
            sb.append(serverTime);
            String str5 = DnsConfig.getInstance().appId;
            // The appid parameter is added only when the configured app id is non-empty.
            if (!TextUtils.isEmpty(str5)) {
                sb.append("&appid=");
                sb.append(str5);
            }
            HttpDnsConfig httpDnsConfig = DnsConfig.getInstance().httpDnsConfig;
        }
        return sb.toString();
    }
}
