package app.dispatch4

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Uploads [item] like [FileUploader.uploadFile] but suspends until the upload has finished or
 * failed, so a coroutine can run several uploads one after another; progress, completion and
 * failure still go to the given callbacks.
 */
internal suspend fun uploadFileSuspend(
    item: LocalMediaItem,
    progressCallback: (String, Int) -> Unit,
    completeCallback: () -> Unit,
    cancelable: () -> Unit,
) {
    suspendCancellableCoroutine<Unit> { continuation ->
        FileUploader.uploadFile(
            item,
            progressCallback,
            {
                completeCallback()
                if (continuation.isActive) continuation.resume(Unit)
            },
            {
                cancelable()
                if (continuation.isActive) continuation.resume(Unit)
            },
        )
    }
}
