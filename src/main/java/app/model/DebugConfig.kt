/*
 * Holds the shared publishing state and runs the publish flow for a new post. publishTask marks
 * publishing as active and binds the task to the background fragment held in publishService. It
 * then takes the task that the fragment builds and either uploads the attached media through
 * FileUploader or, for types without media, calls publishActive at once. During a media upload,
 * EntityAction reports progress to the fragment's banner, and PublishResultCallback then calls
 * publishActive with the uploaded file names. publishActive signs and sends the request, and its
 * reply is handled by ApiCallback(0), which also clears publishing on failure or cancel.
 */
package app.model

import app.clicks.LazyValueProvider
import app.dispatch4.FileUploader
import app.api.ApiClient
import app.api.PostApi
import app.account.AccountManager
import app.feed2.BackgroundPostFragment
import app.media.AppUtils
import app.media.TextUtil
import com.obrolix.common.bean.LocationInfo
import com.obrolix.common.event.ActivePublishEvent
import org.greenrobot.eventbus.EventBus

object DebugConfig {
    /** When true, making posts is switched off (the screens say posts are not supported now). */
    @JvmField
    var ENABLED: Boolean = false

    /** [ENABLED] under the name the topic screen reads it by. */
    val isDebug: Boolean get() = ENABLED

    /**
     * Set by publishTask when a publish starts; cleared by ApiCallback(0) on failure or cancel,
     * and by publishTask itself when binding throws.
     */
    var publishing: Boolean = false

    /**
     * Background fragment that shows publish progress and can retry; every use here and in the
     * callbacks null-checks it, so with no fragment the upload still proceeds, only without UI
     * updates.
     */
    var publishService: BackgroundPostFragment? = null

    /** [publishTask] under the name the post screen submits with. */
    fun submit(task: TopicFeedItem) = publishTask(task)

    fun publishTask(task: TopicFeedItem) {
        var task = task
        publishing = true
        // A FeedUtils instance is posted on EventBus before any binding, so subscribers receive it
        // even when binding then fails.
        EventBus.getDefault().post(FeedUtils())
        try {
            val bgFragment = DebugConfig.publishService
            if (bgFragment != null) {
                // A null banner throws here and lands in the catch below, like any other binding
                // error.
                val wrapper = bgFragment.banner!!
                wrapper.bindTask(task)
            }
            val bgFragment2 = DebugConfig.publishService
            if (bgFragment2 != null) {
                // From here on the task is the one the fragment creates rather than the argument;
                // with no fragment the argument is used unchanged.
                task = bgFragment2.createPostTask()
            }
        } catch (e: Exception) {
            // On any error during binding the fragment is asked to retry and nothing is uploaded;
            // publishing is cleared first.
            publishing = false
            val bgFragment3 = DebugConfig.publishService
            bgFragment3?.retryPost()
            return
        }
        EventBus.getDefault().post(ActivePublishEvent())
        // sortOrder picks the upload: 1 uploads images, 2 a video and 3 a voice clip, and the
        // index given to PublishResultCallback (0, 2 or 1) selects how it reads the uploaded items
        // for that kind; any other value sends the text-only request right away.
        when (task.sortOrder) {
            1 -> FileUploader.uploadFiles(
                task.images,
                EntityAction(0),
                PublishResultCallback(task, 0),
                LazyValueProvider(1)
            )

            2 -> FileUploader.uploadFiles(
                task.images,
                EntityAction(2),
                PublishResultCallback(task, 2),
                LazyValueProvider(3)
            )

            3 -> FileUploader.uploadFiles(
                task.images,
                EntityAction(1),
                PublishResultCallback(task, 1),
                LazyValueProvider(2)
            )

            else -> {
                // No upload happens on this path, so the image, video and voice fields keep their
                // empty defaults.
                val data = task
                publishActive(
                    data.sortOrder,
                    data.title,
                    data.content,
                    location = data.location,
                    topicId = data.topic?.id
                )
            }
        }
    }

    fun publishActive(
        type: Int,
        title: String,
        content: String,
        imgUrls: String? = "",
        videoUrl: String? = "",
        videoId: String = "",
        duration: Long = 0,
        location: LocationInfo? = null,
        voiceUrl: String? = "",
        voiceDuration: Int = 0,
        topicId: String? = null
    ) {
        // A missing location gives 0.0 coordinates and an empty city and address, and a null
        // topicId becomes an empty labelid.
        val videoLength = TextUtil.formatDuration(duration)
        val lng = location?.longitude ?: 0.0
        val lat = location?.latitude ?: 0.0
        val city = location?.city ?: ""
        val address = location?.district ?: ""
        val labelId = topicId ?: ""
        val callback = ApiCallback(0)
        val account = AccountManager.getInstance()
        val uid = account.uid
        val signKey = PostApi.signKey
        // The signature is the MD5 of "type=<type>&uid=<uid>&" followed by signKey; for type 1 and
        // uid 42 the input starts "type=1&uid=42&", and no other parameter enters it.
        val sign = AppUtils.md5(TextUtil.concat(
            "type=",
            type.toString(),
            "&uid=",
            uid,
            "&",
            signKey
        ))
        val httpClient = ApiClient.getInstance()
        val request =
            httpClient.createPost("V2_Dynamic.SetDynamic", "activePublish")
        request.params("uid", uid)
        request.params("token", account.token)
        request.params("lat", lat)
        request.params("lng", lng)
        request.params("city", city)
        request.params("type", type)
        // The post title goes in "titlen" and the body text in "title".
        request.params("titlen", title)
        request.params("title", content)
        request.params("thumb", imgUrls)
        request.params("video_thumb", videoUrl)
        request.params("video_length", videoLength)
        request.params("href", "")
        request.params("media_id", videoId)
        request.params("address", address)
        request.params("voice", voiceUrl)
        request.params("length", voiceDuration)
        request.params("labelid", labelId)
        request.params("goodsid", "")
        request.params("sign", sign)
        request.execute(callback)
    }
}
