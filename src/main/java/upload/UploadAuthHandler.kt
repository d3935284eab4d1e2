package upload

import app.clicks.LazyValueProvider
import app.vod.VodUploader
import com.obrolix.common.bean.VODAccessInfo
import com.obrolix.short_video_player.activity.VODUploadDemoActivity

/**
 * The answer of Video.GetAuthByUpload on the VOD upload demo screen (PostActionHandler kind 2):
 * with the access keys it uploads the chosen video at [videoPath] and keeps the uploader on the
 * activity, which stops it when it is destroyed. The end of the upload shows the "upload done"
 * toast (LazyValueProvider 21); a failure only closes the uploader.
 */
class UploadAuthHandler(
    private val activity: VODUploadDemoActivity,
    private val videoPath: String,
    private val duration: Long,
) : (VODAccessInfo) -> Unit {
    override fun invoke(info: VODAccessInfo) {
        activity.uploader?.stop()
        val uploader = VodUploader.upload(
            videoPath,
            -1L,
            info,
            { null },
            { LazyValueProvider(21).invoke() },
            {},
        )
        activity.uploader = uploader
        uploader.start()
    }
}
