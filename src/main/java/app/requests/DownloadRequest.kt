package app.requests

import app.network.StreamSource
import java.io.OutputStream

/**
 * A download: [source] is the GET request, [sink] the stream the body is written to, and
 * [request] carries the progress listener (bytes read, total bytes; total is -1 when unknown).
 */
class DownloadRequest(val source: StreamSource) {
    var sink: OutputStream? = null

    val request = Progress()

    fun addHeaders(headers: Map<String, String?>) {
        for ((key, value) in headers) {
            if (value != null) {
                source.headers[key] = value
            }
        }
    }

    class Progress {
        private var listener: ((Long, Long) -> Unit)? = null

        val progressListener: ((Long, Long) -> Unit)?
            get() = listener

        fun setProgressListener(progressListener: (Long, Long) -> Unit) {
            listener = progressListener
        }
    }
}
