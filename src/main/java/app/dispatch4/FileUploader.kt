/*
 * Starts uploads of local media items. A type 1 item first fetches VOD access info and hands it to
 * PostMessageHandler. Any other item fetches upload info that UploadResultCallback uses to PUT the
 * file to a signed URL. uploadFiles runs a batch through uploadFile or uploadFileSuspend, with
 * every item sharing one error flag, finished-count and progress map. That way progress is merged,
 * completion fires once after the last item, and an error stops items not yet started.
 */
package app.dispatch4

import app.actions.PendingAction
import app.http.HttpRequest
import app.media.AppUtils
import app.api.ApiClient
import app.ui.listeners.ActivityCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

object FileUploader {
    /**
     * Shared by every batch, so each coroutine launched on it belongs to its single Job.
     */
    @JvmField
    internal val scope: UploadScope = UploadScope()

    @JvmStatic
    fun uploadFile(
        item: LocalMediaItem,
        progressCallback: (String, Int) -> Unit,
        completeCallback: () -> Unit,
        errorCallback: () -> Unit,
    ) {
        // 判断是否是视频
        if (item.type == 1) {
            // Kind 0 makes the handler treat the request's result as VOD access info and start the
            // upload with it.
            val postHandler = PostMessageHandler(
                item,
                progressCallback,
                completeCallback,
                errorCallback,
                0
            )

            val r = FailureCallback(errorCallback, 1)
            val request = ApiClient.getInstance().createRequest("Upload.GetCosInfoBP", "getUploadParams")
            request.params("token", ApiClient.putUid(request, "uid").token)
            request.params("file_type", "2") // 视频类型

            request.execute(
                ActivityCallback(
                    23,
                    postHandler,
                    r
                )
            )
        } else {
            // Only the base name is sent as file_name; the reply carries the signed URL that
            // UploadResultCallback uses for the PUT.
            val mediaName = AppUtils.getBaseName(item.originFile)
            val sdkCallback = UploadResultCallback(
                item,
                progressCallback,
                errorCallback,
                completeCallback,
                0
            )

            val request = ApiClient.getInstance().createRequest("Upload.getCosInfo", "getUploadInfo")
            request.params("token", ApiClient.putUid(request, "uid").token)
            request.params("file_name", mediaName)
            request.execute(sdkCallback)
        }
    }

    @JvmStatic
    fun uploadFiles(
        fileList: List<LocalMediaItem>,
        progressCallback: (Int) -> Unit,
        completionCallback: (List<LocalMediaItem>) -> Unit,
        errorCallback: () -> Unit,
    ) {
        // All three are shared by every item's callbacks; the Ref wrappers let those callback
        // objects change them.
        val isError = Ref.BooleanRef()
        val uploadedCount = Ref.IntRef()
        val resultMap = ConcurrentHashMap<String, Int>()

        val compositeCallback = PendingAction(resultMap, fileList, progressCallback, 1)

        // 遍历文件：非 gif 的图片在协程中上传，其余走同步上传
        for (item in fileList) {
            // The flag is set only by a CancelCallback, possibly later on another thread, so items
            // already started keep going; with an empty list no callback is ever called.
            if (isError.element) break

            // 如果是图片且不是 gif，则异步上传
            if (item.type == 0 && !AppUtils.getBaseName(item.originFile).endsWith("gif")) {
                // The gif test is a case-sensitive suffix check on the base name, so a name ending
                // in GIF takes this coroutine path.
                val asyncCompositeCallback = SignCacheCallback(
                    resultMap,
                    compositeCallback,
                    0
                )

                // Each item gets its own wrapper, but all of them increment uploadedCount, so
                // completionCallback runs once, when the count reaches fileList.size.
                val asyncCompletionCounter = CountdownCallback(
                    uploadedCount,
                    fileList,
                    completionCallback,
                    0
                )

                val asyncErrorHandler = CancelCallback(
                    resultMap,
                    isError,
                    errorCallback,
                    0
                )

                // 启动协程异步上传
                scope.launch(Dispatchers.IO) {
                    // Runs on Dispatchers.IO under the scope's Job rather than on the scope's own
                    // single-thread dispatcher.
                    uploadFileSuspend(
                        item = item,
                        progressCallback = asyncCompositeCallback,
                        completeCallback = asyncCompletionCounter,
                        cancelable = asyncErrorHandler
                    )
                }
            } else {
                // 如果是视频或 gif，则同步上传
                val syncCompositeCallback = SignCacheCallback(
                    resultMap,
                    compositeCallback,
                    1
                )
                val syncCompletionCounter = CountdownCallback(
                    uploadedCount,
                    fileList,
                    completionCallback,
                    1
                )

                val syncErrorHandler = CancelCallback(
                    resultMap,
                    isError,
                    errorCallback,
                    1
                )

                // This call only sends the info request; the upload itself continues in the
                // request's callbacks.
                uploadFile(
                    item,
                    syncCompositeCallback,
                    syncCompletionCounter,
                    syncErrorHandler
                )
            }
        }
    }
}
