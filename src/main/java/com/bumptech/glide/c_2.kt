package com.bumptech.glide

import com.obrolix.common.bean.BasePostPreData
import com.obrolix.common.bean.ChatPostPreData
import com.obrolix.common.bean.GuessYourLikePostPreData
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.SearchPostPreData
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.common.bean.TopicPostPreData
import com.obrolix.common.bean.UserPostPreData

/**
 * The short-video pager's shared state that the shrinker moved into this package: the paging
 * flags ShortVideoPlayActivity resets when it binds the pager, and the request data for a page
 * anchored at one post.
 */
object c_2 {
    /** A page change is waiting for the list to settle (PageSwipeListener / PagerScrollTask). */
    @JvmField
    var a_5: Boolean = false

    /** Time of the last accepted refresh request (loading after the last page). */
    @JvmField
    var b: Long = 0L

    /** A refresh request is running. */
    @JvmField
    var c: Boolean = false

    /** The refresh found no more posts. */
    @JvmField
    var d: Boolean = false

    /** Time of the last accepted load-more request (loading before the first page). */
    @JvmField
    var e: Long = 0L

    /** A load-more request is running. */
    @JvmField
    var f: Boolean = false

    /** The load-more found no more posts. */
    @JvmField
    var g: Boolean = false

    /** The same kind of request data as [base], anchored at [postBean]. */
    @JvmStatic
    fun U(postBean: PostInfoBean, base: ShortVideoResourcePreData): ShortVideoResourcePreData =
        when (base) {
            is SearchPostPreData -> SearchPostPreData(base.keyword, postBean)
            is UserPostPreData -> UserPostPreData(base.userId, postBean)
            is TopicPostPreData -> TopicPostPreData(base.topicId, postBean)
            is ChatPostPreData -> ChatPostPreData(base.userId, base.groupId, base.nowMsgId, postBean)
            is GuessYourLikePostPreData -> GuessYourLikePostPreData(base.allData, base.nowIndex, postBean)
            is BasePostPreData -> BasePostPreData(postBean)
            else -> throw IllegalArgumentException("Unsupported baseResourceData, now is ${base.javaClass.name}")
        }
}
