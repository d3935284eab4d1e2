/*
 * Builds API request URLs from a base URL plus collected query parameters. The no-argument
 * constructor targets AccountManager.host plus "/appapi/" and sets two process-wide defaults: an
 * accept-all cookie handler and a TLS socket factory built from CertTrustManagers.
 */
package app.media

import app.account.AccountManager

import app.security2.CertTrustManagers
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class ApiClient(val baseUrl: String) {

    /**
     * Values are stored already URL-encoded. Because this is a HashMap, buildUrl sees the keys in
     * hash order, not in insertion order.
     */
    val params = HashMap<String?, String?>()

    constructor() : this(AccountManager.host + "/appapi/") {
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))

        // Both checked exceptions are rethrown as AssertionError, so a failure here surfaces as an
        // Error.
        val sslContext = try {
            val tm = CertTrustManagers.createTrustManagers()
            // first X509 trust manager found, or null when there is none
            val trustManager = if (tm != null) {
                // Linear scan for the first X509TrustManager. If none matches, null is passed to
                // init below.
                var foundIndex = -1
                var i = 0
                while (i < tm.size) {
                    if (tm[i] is X509TrustManager) {
                        foundIndex = i
                        break
                    }
                    i++
                }
                if (foundIndex != -1) tm[foundIndex] as X509TrustManager else null
            } else {
                // When createTrustManagers returns null, the shared holder is used instead.
                CertTrustManagers.holder
            }
            SSLContext.getInstance("TLS").also {
                it.init(null, arrayOf<TrustManager?>(trustManager), null)
            }
        } catch (e: NoSuchAlgorithmException) {
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        }
        // This affects every later HttpsURLConnection in the process, not only this client.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
    }

    /**
     * Example: baseUrl "h/" with a=1 and b="x y" gives "h/?a=1&b=x+y" or "h/?b=x+y&a=1". Keys are
     * appended unencoded.
     */
    fun buildUrl(): ApiRequest {
        val sb = StringBuilder()
        sb.append(baseUrl)
        for ((index, key) in params.keys.withIndex()) {
            sb.append(if (index == 0) '?' else '&')
            sb.append(key)
            sb.append('=')
            sb.append(params[key])
        }
        return ApiRequest(sb.toString(), 0)
    }

    /** Adds key=value (value URL-encoded) unless the key is already there; a null value adds nothing. */
    fun setParamIfAbsent(key: String?, value: String?) {
        if (value != null && !params.containsKey(key)) {
            addParam(key, value)
        }
    }

    /**
     * Unlike setParamIfAbsent, this overwrites any existing value for the key.
     */
    fun addParam(key: String?, value: String) {
        try {
            params[key] = URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
        } catch (infected: Throwable) {
            throw infected
        }
    }
}
