/*
 * Checks ApiClient outside Robolectric. Building a client replaces the process-wide default cookie
 * handler and HTTPS socket factory, and buildUrl joins the added params into a query under the
 * host's /appapi/.
 */
package app.media

import app.account.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.CookieHandler
import java.net.CookieManager
import javax.net.ssl.HttpsURLConnection

/** URLs are the backend host's /appapi/ with encoded values; cookies and TLS set process-wide. */
class ApiClientTest {
    @Test
    fun buildsBackendUrlAndInstallsCookiesAndTls() {
        // Captured before construction, so the identity check at the end shows that the
        // constructor swapped the factory.
        val before = HttpsURLConnection.getDefaultSSLSocketFactory()
        val client = ApiClient()
        client.addParam("service", "User.getUserHome")
        client.addParam("name", "a b&c")
        val url = client.buildUrl().url
        assertTrue(url, url.startsWith(AccountManager.host + "/appapi/?"))
        // Compared as a set because parameter order is not asserted. "a b&c" becomes a+b%26c: the
        // space turns into + and & is percent-encoded.
        val query = url.substringAfter('?').split('&').toSet()
        assertEquals(setOf("service=User.getUserHome", "name=a+b%26c"), query)
        assertTrue(CookieHandler.getDefault() is CookieManager)
        assertTrue(HttpsURLConnection.getDefaultSSLSocketFactory() !== before)
    }
}
