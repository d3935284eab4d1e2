/*
 * Builds an OkHttp request from the headers, parameters, optional text body and timeout collected
 * on this object, and enqueues it when send or download is called. Each of those calls builds a
 * fresh Call from the state at that moment, so all setup must come first. OkHttp's callback thread
 * reads the response, and each outcome reaches the listener through config's executor. send reads
 * the whole body as text, while download streams it into downloadTarget's sink with progress; both
 * return a StreamCall around the enqueued call.
 */
package app.network

import android.os.Handler
import android.os.Looper
import app.common.MediaFileInfo
import app.requests.DownloadRequest
import app.requests.StreamCall
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * One HTTP request on OkHttp, built up before it is sent. GET puts the parameters in the query;
 * POST sends them as a form (multipart when one is a File), unless a body was set (then it is
 * sent as POST whatever the method). Listeners are called on [config]'s executor, the main thread.
 */
class StreamSource(
    private val client: OkHttpClient,
    val url: String,
    val params: List<MediaFileInfo>,
    val method: RequestMethod,
) {
    /**
     * Insertion order is kept when headers are applied. A later value for the same key replaces
     * the earlier one.
     */
    val headers = LinkedHashMap<String, String>()
    private var body: String? = null
    private var charset: Charset = Charsets.UTF_8
    /**
     * Zero keeps the client's own timeouts. Only useDefault sets a value here.
     */
    private var timeoutMs = 0L
    private val config = Config()

    /** Set by [HttpClient.createDownload]: where the body goes and who hears the progress. */
    var downloadTarget: DownloadRequest? = null

    fun addHeaders(map: Map<String, String>) {
        headers.putAll(map)
    }

    fun addHeader(header: MediaFileInfo) {
        headers[header.key] = header.value.toString()
    }

    /**
     * The charset also encodes a plain form body built from params, not only this text.
     */
    fun setBody(text: String, charset: Charset) {
        body = text
        this.charset = charset
    }

    fun timeout() = Timeout()

    fun config() = config

    inner class Timeout {
        /** The app's usual limits: 15 s to connect, 30 s to read and write. */
        fun useDefault() {
            timeoutMs = DEFAULT_TIMEOUT_MS
        }
    }

    class Config {
        val executor: Executor = MAIN_EXECUTOR
    }

    private fun buildRequest(): Request {
        val builder = Request.Builder()
        // The Content-Type is found ignoring case and is used only as the media type of a text
        // body. Without one, that body goes out with no content type.
        val contentType = headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
        for ((key, value) in headers) {
            builder.header(key, value)
        }
        // A body set on a GET request (the JSON-body calls) goes out as POST, as HttpURLConnection
        // sends a GET that has output; the query stays on the URL.
        if (method == RequestMethod.POST || body != null) {
            builder.url(url)
            val text = body
            val requestBody: RequestBody = if (text != null) {
                text.toByteArray(charset).toRequestBody(contentType?.toMediaTypeOrNull())
            } else if (params.any { it.value is File }) {
                val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                for (param in params) {
                    val value = param.value
                    if (value is File) {
                        multipart.addFormDataPart(param.key, value.name, value.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                    } else {
                        multipart.addFormDataPart(param.key, value.toString())
                    }
                }
                multipart.build()
            } else {
                val form = FormBody.Builder(charset)
                for (param in params) {
                    form.add(param.key, param.value.toString())
                }
                form.build()
            }
            builder.post(requestBody)
        } else {
            // Parameters are appended to any query already in url, so a key present in both
            // appears twice.
            val httpUrl = url.toHttpUrl().newBuilder()
            for (param in params) {
                httpUrl.addQueryParameter(param.key, param.value.toString())
            }
            builder.url(httpUrl.build())
        }
        return builder.build()
    }

    private fun newCall(): Call {
        // A derived client replaces the timeouts for this call only. After useDefault, for
        // example, it connects within 15000 ms and reads and writes within 30000 ms each.
        val callClient = if (timeoutMs > 0) {
            client.newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build()
        } else {
            client
        }
        return callClient.newCall(buildRequest())
    }

    /**
     * With no response (a network failure), the code is -1, the message is empty, the length is -1
     * and the url is the one given. Otherwise the URL comes from the request that produced the
     * response, which can differ from url after redirects.
     */
    private fun responseOf(response: Response?) = ConversationActionCallback(
        response?.request?.url?.toString() ?: url,
        response?.code ?: -1,
        response?.message ?: "",
        response?.headers?.toMultimap() ?: emptyMap(),
        response?.body?.contentLength() ?: -1L,
    )

    /** Sends the request; the listener gets the body text, or the error. */
    fun send(listener: RequestListener<String>): StreamCall {
        val call = newCall()
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                config.executor.execute { listener.onError(this@StreamSource, responseOf(null), RequestError(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = responseOf(response)
                // The body is read and closed before the status is checked. For a non-2xx answer,
                // the text is read but not passed on, and only the status reaches the listener.
                val text = try {
                    response.use { it.body?.string() ?: "" }
                } catch (e: IOException) {
                    config.executor.execute { listener.onError(this@StreamSource, result, RequestError(e)) }
                    return
                }
                if (response.isSuccessful) {
                    config.executor.execute { listener.onSuccess(this@StreamSource, result, text) }
                } else {
                    val error = RequestError(ResponseStatusException(response.code, "HTTP " + response.code))
                    config.executor.execute { listener.onError(this@StreamSource, result, error) }
                }
            }
        })
        return StreamCall(call)
    }

    /**
     * Sends the request and writes the body to the download's sink, reporting progress as it
     * goes; the listener hears the end. The sink is closed in both cases.
     */
    fun download(listener: RequestListener<Unit>): StreamCall {
        // The target is read once, when download is called. With no target, the body is read and
        // dropped, no progress is sent, and success is still reported.
        val target = downloadTarget
        val call = newCall()
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                try {
                    target?.sink?.close()
                } catch (_: IOException) {
                }
                config.executor.execute { listener.onError(this@StreamSource, responseOf(null), RequestError(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = responseOf(response)
                try {
                    response.use {
                        // ResponseStatusException is an IOException, so a bad status is caught
                        // below like a read error: the sink is closed and onError is called.
                        if (!response.isSuccessful) {
                            throw ResponseStatusException(response.code, "HTTP " + response.code)
                        }
                        val body = response.body ?: throw IOException("empty body")
                        // Total is -1 when the server sends no length, and progress then gets
                        // (read, -1). Each read fills at most 8192 bytes, so a 20000-byte body
                        // gives at least three progress calls, the last with read 20000.
                        val total = body.contentLength()
                        val sink = target?.sink
                        var read = 0L
                        body.byteStream().use { input ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n == -1) break
                                sink?.write(buffer, 0, n)
                                read += n
                                // Progress runs on OkHttp's thread, not through the executor.
                                target?.request?.progressListener?.invoke(read, total)
                            }
                        }
                        sink?.flush()
                        sink?.close()
                    }
                } catch (e: IOException) {
                    // The sink is also closed on failure. An error while closing is ignored so
                    // that the original error is the one reported.
                    try {
                        target?.sink?.close()
                    } catch (_: IOException) {
                    }
                    config.executor.execute { listener.onError(this@StreamSource, result, RequestError(e)) }
                    return
                }
                // Success is reported only after the sink has been flushed and closed.
                config.executor.execute { listener.onSuccess(this@StreamSource, result, Unit) }
            }
        })
        return StreamCall(call)
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 30_000L
        const val CONNECT_TIMEOUT_MS = 15_000L

        /**
         * Runs inline when already on the main thread and otherwise posts to it, so the listener
         * always runs on the main thread.
         */
        private val MAIN_EXECUTOR = Executor { command ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run()
            } else {
                Handler(Looper.getMainLooper()).post(command)
            }
        }
    }
}
