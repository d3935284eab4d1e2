package app.video.model

/**
 * A playable video of the Video.GetAuthByPlay list (the VOD demo screen): [videoId] with the
 * [playAuthToken] that lets the player fetch it until [expireTime] (seconds), at [resolution].
 */
data class VideoSourceBean(
    val id: String = "",
    val videoId: String = "",
    val videoType: Int = 0,
    val vidType: Int = 0,
    val playAuthToken: String = "",
    val resolution: String = "",
    val expireTime: Long = 0,
    val title: String = "",
    val cover: String = "",
)
