package app.model

import app.clicks.LazyValueProvider
import app.dispatch4.FileUploader
import app.dispatch4.LocalMediaItem
import com.obrolix.common.bean.VODUploadResult

/**
 * The publish task's upload (DebugConfig.publish): the task's raw media list, progress to
 * [progress], the uploaded items to [result], and [onError] when an upload fails.
 */
internal fun FileUploader.uploadFiles(
    fileList: List<*>?,
    progress: EntityAction,
    result: PublishResultCallback,
    onError: LazyValueProvider
) {
    uploadFiles(
        fileList.orEmpty().filterIsInstance<LocalMediaItem>(),
        { progress(it) },
        { result(it) },
        { onError() }
    )
}

/** The VOD upload result of an uploaded video item (set when its upload finished). */
internal val LocalMediaItem.videoInfo: VODUploadResult
    get() = uploadResult as VODUploadResult
