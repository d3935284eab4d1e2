/*
 * Turns the fields of the new-post screen into a TopicFeedItem for the publish steps, putting the
 * type, the durations and the local media into that item's fields. It keeps at most one draft at a
 * time, under a single preference key, as JSON of a PostDraftEntity. Each save overwrites the last
 * one, and clearing writes null to that key.
 */
package app.model

import app.dispatch4.LocalMediaItem
import app.media.AppSettings
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.common.bean.LocationInfo
import com.obrolix.common.bean.PostDraftEntity
import com.google.gson.Gson
import java.io.File

/**
 * Builds the publish task of a post and keeps the one unfinished draft (as JSON in the app
 * preferences).
 */
object PostTaskFactory {
    private const val DRAFT_KEY = "postDraft"

    /** One post to publish; toPostTask gives the task the upload and publish steps run. */
    class PostTask(
        private val type: Int,
        private val title: String,
        private val content: String,
        private val topic: ActiveTopicBean?,
        private val location: LocationInfo?,
        private val pics: List<File>?,
        private val video: String?,
        private val videoDuration: Long,
        private val voice: String?,
        private val voiceDuration: Int
    ) {
        fun toPostTask(): TopicFeedItem {
            val task = TopicFeedItem()
            // The post type travels in sortOrder: 1 for pictures, 2 for a video, 3 for a voice
            // clip.
            task.sortOrder = type
            task.title = title
            task.content = content
            task.topic = topic
            task.location = location
            // The video duration goes into timestamp and the voice duration into replyCount. Both
            // are copied whatever the type.
            task.timestamp = videoDuration
            task.replyCount = voiceDuration
            val media = ArrayList<LocalMediaItem>()
            // Media kinds as the new-post screen and FileUploader give them: 0 an image (storage),
            // 1 a video (VOD upload), 3 a voice clip (storage).
            when (type) {
                // A null pics list, an empty video or voice path, or any other type value leaves
                // the media list empty.
                1 -> pics?.forEach { media.add(LocalMediaItem(it, 0)) }
                2 -> if (!video.isNullOrEmpty()) media.add(LocalMediaItem(File(video), 1))
                3 -> if (!voice.isNullOrEmpty()) media.add(LocalMediaItem(File(voice), 3))
            }
            task.images = media
            return task
        }
    }

    @JvmStatic
    fun create(
        type: Int, title: String, content: String, topic: ActiveTopicBean?, location: LocationInfo?,
        pics: List<File>?, video: String?, videoDuration: Long, voice: String?, voiceDuration: Int
    ): PostTask = PostTask(type, title, content, topic, location, pics, video, videoDuration, voice, voiceDuration)

    @JvmStatic
    fun saveDraft(
        type: Int, title: String?, content: String?, topic: ActiveTopicBean?, location: LocationInfo?,
        pics: List<*>?, video: String?, videoDuration: Long?, voice: String?, voiceDuration: Int
    ) {
        // Items that are not Files are saved by their toString. For example, a plain path string
        // is stored as it is.
        val paths = pics?.map { if (it is File) it.absolutePath else it.toString() }
        val draft = PostDraftEntity(DRAFT_KEY, System.currentTimeMillis(), type, title, content, topic, location,
            paths, video, videoDuration, voice, voiceDuration)
        AppSettings.getInstance().putString(DRAFT_KEY, Gson().toJson(draft))
    }

    @JvmStatic
    fun getDraft(): String? = AppSettings.getInstance().getStringValue(DRAFT_KEY)

    @JvmStatic
    fun clearDraft(clear: Boolean) {
        // Only a true flag removes the draft. With false, the saved draft stays.
        if (clear) {
            AppSettings.getInstance().putString(DRAFT_KEY, null)
        }
    }

    @JvmStatic
    fun markCleared(isEdit: Boolean) {
        // The isEdit flag is passed straight through as the clear flag.
        clearDraft(isEdit)
    }
}
