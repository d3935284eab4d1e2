package com.obrolix.common.bean

/**
 * A post being written, kept as JSON so it can be reopened (draft) or published again in the
 * background. type: 0 text, 1 images, 2 video, 3 voice; durations in ms (video) and s (voice).
 */
class PostDraftEntity(
    var key: String?,
    var timestamp: Long,
    var type: Int,
    var title: String?,
    var content: String?,
    var topicInfo: ActiveTopicBean?,
    var locationInfo: LocationInfo?,
    pics: List<String>?,
    var video: String?,
    videoDuration: Long?,
    var voice: String?,
    var voiceDuration: Int
) {
    var pics: ArrayList<String>? = pics?.let { ArrayList(it) }
    var videoDuration: Long = videoDuration ?: 0L
}
