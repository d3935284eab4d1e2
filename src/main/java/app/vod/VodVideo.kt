package app.vod

/** One entry of a VOD playlist: the video id and the address it plays from. */
data class VodVideo(
    @JvmField val vid: String,
    @JvmField val url: String,
)
