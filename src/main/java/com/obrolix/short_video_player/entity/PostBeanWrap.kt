/*
 * Wraps a post with where it came from, an optional message id, and a ready-made playback source
 * for the video engine, or null when the post has no video URL.
 */
package com.obrolix.short_video_player.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType as PostOrigin
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.strategy.source.StrategySource

/**
 * Each instance defaults stableId to System.nanoTime(), and it takes part in data-class equality,
 * so two wraps of the same post are not equal unless both share one stableId. The source is keyed
 * by the post id and has one h264 URL item. Its cache key is the MD5 of the URL, so two wraps with
 * the same videoUrl share cache.
 */
@Keep
data class PostBeanWrap(
        val stableId: Long = System.nanoTime(),

        val from: PostOrigin,

        val postBean: PostInfoBean,

        val msgId: String = "",
        val source: StrategySource? = if (TextUtils.isEmpty(postBean.videoUrl)) null else DirectUrlSource.Builder()
                .setVid(postBean.id)
                .addItem(DirectUrlSource.UrlItem.Builder().setEncodeType("h264")
                    .setUrl(postBean.videoUrl).setCacheKey(TTVideoEngine.computeMD5(postBean.videoUrl)).build())
                .build()
)
