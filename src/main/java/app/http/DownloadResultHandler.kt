package app.http

import app.callbacks.DownloadCallback
import app.network.ConversationActionCallback
import app.network.RequestError
import app.network.RequestListener
import app.network.StreamSource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * End of a download of HttpRequest: the output stream is closed, the request's call cleared, and
 * the callback gets the file, or onError (the partial file is deleted). resultCode keeps the
 * outcome: the file, or the error.
 */
class DownloadResultHandler(
    val resultCode: Ref.ObjectRef<Any?>,
    val outputStream: FileOutputStream?,
    val request: HttpRequest,
    val file: File,
    val callback: DownloadCallback,
) : RequestListener<Unit> {

    private fun close() {
        try {
            outputStream?.close()
        } catch (_: IOException) {
        }
        request.call = null
    }

    override fun onSuccess(source: StreamSource, response: ConversationActionCallback, value: Unit) {
        close()
        resultCode.element = file
        callback.onSuccess(file)
    }

    override fun onError(source: StreamSource, response: ConversationActionCallback, error: RequestError) {
        close()
        resultCode.element = error.throwable
        file.delete()
        callback.onError()
    }
}
