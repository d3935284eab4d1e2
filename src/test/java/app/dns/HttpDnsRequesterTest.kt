/*
 * Checks the request signing against a known value, then adds a local JDK HttpServer to the DNS
 * manager's primary servers and resolves one domain through it. The handler keeps the raw query
 * and answers with a fixed JSON body. The test then checks the domain parameter and that sign
 * equals a signature rebuilt from the query's own timestamp and type. Finally one exception is
 * mapped to its error code.
 */
package app.dns

import com.sun.net.httpserver.HttpServer
import config.DnsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import security.AvatarUtils
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

/** A signed /resolve lookup goes to the primary server and its answer comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpDnsRequesterTest {
    @Test
    fun signedResolveReachesServer() {
        // The signature of the HTTP DNS API: values sorted, joined by "_", MD5 (published example).
        assertEquals("4b00a808d49a334991b7e50d324a9287",
            AvatarUtils.sign(arrayOf("1023", "QlgAuFMwNUwN", "1566808387000", "www.a.com,www.b.com", "", "")))

        var query = ""
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/resolve") { exchange ->
            query = exchange.requestURI.rawQuery
            val body = """{"a.example":{"ipv4":{"ip":["1.2.3.4"],"ttl":300}}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            DnsConfig.getInstance().httpDnsConfig.accountId = "1023"
            DnsConfig.getInstance().httpDnsConfig.secretKey = "secret"
            HttpDnsManager.getInstance().primaryServers.add("127.0.0.1:${server.address.port}")
            val result = HttpDnsRequester.resolve(0, "a.example", true)
            assertEquals(200, result.responseCode)
            assertTrue(result.body.contains("1.2.3.4"))
            val params = query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            assertEquals("a.example", params["domain"])
            assertEquals(AvatarUtils.sign(arrayOf("1023", "secret", params["timestamp"], "a.example", "", params["type"])), params["sign"])
        } finally {
            server.stop(0)
        }
        assertEquals(-118, HttpDnsRequester.mapExceptionToErrorCode(SocketTimeoutException()))
    }
}
