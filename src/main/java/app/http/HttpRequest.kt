/*
 * Collects a URL, method, headers and params, then sends them through the shared client as a form
 * request, a JSON-body request or a file download. Each send stores its StreamCall in call, and
 * ResponseHandler sets it back to null when a form or JSON request finishes. Headers and params
 * must be added before an execute method runs, because each execute reads them at the moment it
 * builds the request.
 */
package app.http

import app.common.MediaFileInfo
import app.client.HttpClientHolder
import app.network.RequestMethod
import app.network.StreamSource
import app.requests.DownloadRequest
import app.requests.StreamCall
import app.callbacks.DownloadCallback
import app.api.ImageSelectionHelper
import app.callbacks.SimpleCallback
import app.callbacks.UriCallback

import com.obrolix.common.http.IHttpRequest

import android.net.Uri

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

class HttpRequest(
    val mUrl: String,
    val method: HttpMethod?
) : IHttpRequest {

    /**
     * Holds the call in flight; null before any send and again after ResponseHandler finishes a
     * response.
     */
    var call: StreamCall? = null
    var extraHeaders: LinkedHashMap<String, String>? = null
    val params = ArrayList<MediaFileInfo>()

    override fun headers(
        key: String,
        value: String
    ): IHttpRequest? {
        // The map is created on first use and keeps insertion order; setting the same key twice
        // keeps the later value in the first key's position.
        if (extraHeaders == null) {
            extraHeaders = LinkedHashMap()
        }
        extraHeaders!![key] = value
        return this
    }

    override fun params(
        key: String,
        value: Any?
    ): IHttpRequest? {
        // Null values are dropped, while repeated keys are all kept in the order they were added.
        if (value != null) {
            params.add(
                MediaFileInfo(
                    key,
                    value
                )
            )
        }
        return this
    }


    override fun execute(
        uri: Uri,
        callback: UriCallback
    ) {
        throw NullPointerException()
    }


    override fun execute(callback: SimpleCallback) {
        throw NullPointerException()
    }


    override fun execute(callback: ImageSelectionHelper) {


        // Only POST sends a POST; a null method or any other value falls back to GET.
        val sender: StreamSource = if (method == HttpMethod.POST) {
            HttpClientHolder.client.createRequest(mUrl, params, RequestMethod.POST)
        } else {
            HttpClientHolder.client.createRequest(mUrl, params, RequestMethod.GET)
        }

        extraHeaders?.let { sender.addHeaders(it as Map<String, String>) }
        sender.timeout().useDefault()
        // onStart runs before the request is sent.
        callback.onStart()

        call = sender.send(ResponseHandler(this, callback, 0))
    }

    override fun execute(
        dir: File,
        fileName: String,
        callback: DownloadCallback
    ) {
        val file = File(dir, fileName)
        val resultCode = Ref.ObjectRef<Any?>()
        var outputStream: FileOutputStream? = null
        var downloadRequest: DownloadRequest? = null
        val progressState = Ref.IntRef()

        // An exception during setup (a missing folder, say) closes the stream, deletes the file it
        // began and reaches callback.onError(); call stays unchanged.
        try {
            // Opening the stream first creates or truncates the target file, which the catch below
            // deletes if a later step throws.
            outputStream = FileOutputStream(file)
            downloadRequest = HttpClientHolder.client.createDownload(mUrl, params, RequestMethod.GET)

            downloadRequest.source.timeout().useDefault()
            val executor = downloadRequest.source.config().executor
            downloadRequest.sink = outputStream
            // progressState is shared with the listener so it can tell when the whole-percent
            // progress changes.
            downloadRequest.request.setProgressListener(DownloadProgressListener(progressState, this, executor, callback))
            extraHeaders?.let { downloadRequest.addHeaders(it as Map<String, String?>) }
            call = downloadRequest.source.download(DownloadResultHandler(resultCode, outputStream, this, file, callback))

        } catch (e: Exception) {
            try { outputStream?.close() } catch (_: IOException) {}
            if (outputStream != null) file.delete()
            callback.onError()
        }
    }

    override fun executeByJsonBody(callback: ImageSelectionHelper) {

        // params under "jsonBodyKey" are sent as the raw JSON body, not as request params
        val normalParams = params
                            .filter { it.key != "jsonBodyKey" }
                            .toMutableList() as ArrayList<MediaFileInfo>


        val sender: StreamSource = if (method == HttpMethod.POST) {
            HttpClientHolder.client.createRequest(mUrl, normalParams, RequestMethod.POST)
        } else {
            HttpClientHolder.client.createRequest(mUrl, normalParams, RequestMethod.GET)
        }

        sender.addHeader(MediaFileInfo("Content-Type", "application/json"))

        // Only the first jsonBodyKey entry is used and its value must be a String, otherwise the
        // cast throws ClassCastException out of this method; with no such entry the request
        // carries the JSON content type but no body set here.
        val jsonBody =params
            .filter { it.key == "jsonBodyKey" }
            .toMutableList() as ArrayList<MediaFileInfo>

        if (jsonBody.isNotEmpty()) {
            val jsonString = jsonBody.first().value as String
            sender.setBody(jsonString, Charsets.UTF_8)
        }

        sender.timeout().useDefault()

        callback.onStart()

        // Kind 1 selects the ResponseHandler branch that also turns exceptions raised while
        // handling the response into onFailure.
        call = sender.send(ResponseHandler(this, callback, 1))

    }

}
