package app.client

import app.common.MediaFileInfo
import app.network.RequestMethod
import app.network.StreamSource
import app.requests.DownloadRequest
import okhttp3.OkHttpClient

/** The app's one HTTP client; every request of app.http.HttpRequest goes through [client]. */
object HttpClientHolder {
    @JvmStatic
    val client = HttpClient(OkHttpClient())
}

/** Makes requests on one OkHttp client, so they share its connections. */
class HttpClient(val okHttpClient: OkHttpClient) {
    fun createRequest(url: String, params: List<MediaFileInfo>, method: RequestMethod): StreamSource =
        StreamSource(okHttpClient, url, params, method)

    fun createDownload(url: String, params: List<MediaFileInfo>, method: RequestMethod): DownloadRequest {
        val source = StreamSource(okHttpClient, url, params, method)
        val request = DownloadRequest(source)
        source.downloadTarget = request
        return request
    }
}
