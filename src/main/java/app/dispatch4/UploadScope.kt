/*
 * A coroutine scope whose context pairs one Job with a dispatcher backed by a single-thread
 * executor; a launch that passes its own dispatcher, as FileUploader's Dispatchers.IO launch does,
 * keeps the Job but runs elsewhere.
 */
package app.dispatch4

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

internal class UploadScope : CoroutineScope {
    private val job: CompletableJob
    private val dispatcher: ExecutorCoroutineDispatcher

    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    init {
        job = Job()
        dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
}
