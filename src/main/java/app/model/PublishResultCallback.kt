/*
 * Receives the list of uploaded media items from the FileUploader call in DebugConfig.publishTask
 * and turns it into the media fields of DebugConfig.publishActive, reusing the task's text,
 * location and topic. callbackType picks the media kind: 0 for images, 1 for voice, and any other
 * value for video.
 */
package app.model

import app.callback.Callback
import app.dispatch4.LocalMediaItem

internal class PublishResultCallback(
    private val task: TopicFeedItem,
    private val callbackType: Int
) : Callback {
    override fun invoke(value: Any?): Any {
        when (callbackType) {
            0 -> {
                val images = value as List<LocalMediaItem>
                val builder = StringBuilder()
                // Names are joined with ";" and the trailing one is dropped, so ["a.jpg", "b.jpg"]
                // gives "a.jpg;b.jpg", and an empty list gives an empty string.
                for (image in images) {
                    builder.append(image.remoteFileName)
                    builder.append(";")
                }
                var urls = builder.toString()
                if (urls.length > 0) {
                    urls = urls.substring(0, urls.length - 1)
                }
                val feed = task
                DebugConfig.publishActive(
                    feed.sortOrder,
                    feed.title,
                    feed.content,
                    imgUrls = urls,
                    location = feed.location,
                    topicId = feed.topic?.id
                )
            }

            1 -> {
                val urls = value as List<LocalMediaItem>
                val feed = task
                // Only the first item is used, so an empty list throws; the voice duration comes
                // from the task's replyCount, or 0 when that is null.
                DebugConfig.publishActive(
                    feed.sortOrder, feed.title, feed.content,
                    voiceUrl = urls[0].remoteFileName, voiceDuration = feed.replyCount ?: 0,
                    location = feed.location, topicId = feed.topic?.id
                )
            }

            else -> {
                val thumb = value as List<LocalMediaItem>
                // The first item's video info supplies the cover URI and the video id, and the
                // task's timestamp (0 when null) is passed as the duration that publishActive
                // formats.
                val thumbUrl = thumb[0].videoInfo.coverUri
                val videoId = thumb[0].videoInfo.videoId
                val feed = task
                DebugConfig.publishActive(
                    feed.sortOrder,
                    feed.title,
                    feed.content,
                    videoUrl = thumbUrl,
                    videoId = videoId,
                    duration = feed.timestamp ?: 0L,
                    location = feed.location,
                    topicId = feed.topic?.id
                )
            }
        }
        return Unit
    }
}
