package app.video.model

import com.ss.ttvideoengine.strategy.source.StrategySource

/**
 * One video of the VOD demo list (ActionHandler kind 14 builds it from a [VideoSourceBean]): played
 * by [vid] with [playAuthToken] when the token is set, else straight from [url] under the id
 * [directVid]; [strategySource] is the player source made for it. [defaults] is the default-argument
 * mask the list passes (130: no url, the other optional values unset).
 */
class VideoItem(
    val vid: String,
    url: String?,
    val videoType: Int,
    val vidType: Int,
    val playAuthToken: String,
    val resolution: String,
    val expireTime: Long,
    defaults: Int,
) {
    val url: String = url ?: ""
    val directVid: String get() = vid
    var strategySource: StrategySource? = null
}
