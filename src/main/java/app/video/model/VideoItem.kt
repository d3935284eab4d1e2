package app.video.model

import com.ss.ttvideoengine.strategy.source.StrategySource

/**
 * One video of the VOD demo list: played by [vid] with [playAuthToken] while that token is
 * valid, otherwise from [url] under [directVid]; [strategySource] is the source built for the
 * player.
 */
class VideoItem(
    @JvmField var vid: String = "",
    @JvmField var directVid: String = "",
    @JvmField var videoType: Int = 0,
    @JvmField var vidType: Int = 0,
    @JvmField var playAuthToken: String = "",
    @JvmField var resolution: String = "",
    @JvmField var expireTime: Long = 0,
    @JvmField var url: String = "",
) {
    @JvmField
    var strategySource: StrategySource? = null

    /**
     * The shrunk form of the defaulted call: [defaults] marks by bit which arguments take their
     * default (bit 1 directVid, bit 7 url); a null directVid also takes it.
     */
    constructor(
        vid: String,
        directVid: String?,
        videoType: Int,
        vidType: Int,
        playAuthToken: String,
        resolution: String,
        expireTime: Long,
        defaults: Int,
    ) : this(
        vid,
        if (defaults and 2 != 0 || directVid == null) vid else directVid,
        videoType,
        vidType,
        playAuthToken,
        resolution,
        expireTime,
        "",
    )
}
