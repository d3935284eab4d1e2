package app.vod

import com.obrolix.common.bean.VODAccessInfo
import com.obrolix.common.bean.VODUploadResult
import com.ss.bduploader.BDVideoInfo
import com.ss.bduploader.BDVideoUploader
import com.ss.bduploader.BDVideoUploaderListener

/** Uploads a video file to the VOD space with the credentials the server handed out. */
object VodUploader {
    /**
     * Prepares the upload of [path]; the caller starts it. [onProgress] gets the percentage,
     * [onComplete] the finished upload (a VODUploadResult), [onFail] runs once if it fails. [maxSize] of -1 sets
     * no size limit; a file over a positive limit fails at once.
     */
    @JvmStatic
    fun upload(
        path: String,
        maxSize: Long,
        info: VODAccessInfo,
        onProgress: (Any?) -> Any?,
        onComplete: (Any?) -> Any?,
        onFail: () -> Unit,
    ): BDVideoUploader {
        val uploader = BDVideoUploader()
        uploader.setFilePath(path)
        uploader.setAccessKey(info.accessKey)
        uploader.setSecretKey(info.secretKey)
        uploader.setSessionToken(info.token)
        uploader.setSpaceName(info.spaceName)
        uploader.setListener(object : BDVideoUploaderListener {
            override fun onProgress(percent: Int) {
                onProgress(percent)
            }

            override fun onComplete(videoInfo: BDVideoInfo) {
                uploader.close()
                if (maxSize > 0 && videoInfo.fileSize > maxSize) onFail() else onComplete(VODUploadResult(videoInfo.vid, videoInfo.filePath))
            }

            override fun onFail(code: Int, message: String) {
                uploader.close()
                onFail()
            }
        })
        return uploader
    }
}
