package com.obrolix.common.http

import android.net.Uri
import app.api.ImageSelectionHelper
import app.callbacks.DownloadCallback
import app.callbacks.SimpleCallback
import app.callbacks.UriCallback
import java.io.File

/** A backend request: headers and parameters are added, then one of the execute forms sends it. */
interface IHttpRequest {
    fun headers(key: String, value: String): IHttpRequest?

    fun params(key: String, value: Any?): IHttpRequest?

    fun execute(uri: Uri, callback: UriCallback)

    fun execute(callback: SimpleCallback)

    fun execute(callback: ImageSelectionHelper)

    fun execute(dir: File, fileName: String, callback: DownloadCallback)

    fun executeByJsonBody(callback: ImageSelectionHelper)
}
