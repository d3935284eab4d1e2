package app.popup

import android.content.Context
import app.chat.ChatLauncher
import app.conversation2.ConversationItemBinder
import app.post2.HomeAdapter
import com.garrevex.phonelive.bean.ConversationEntity
import com.obrolix.common.bean.BasePostPreData
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType
import com.obrolix.common.bean.SearchPostPreData
import app.feed2.FeedDataHelper
import com.obrolix.common.bean.ShortVideoResource
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.common.bean.TopicPostPreData
import com.obrolix.common.bean.UserPostPreData
import com.obrolix.common.bean.UserBean

/* Names the row taps of MultiClickListener (kinds 5, 12, 19) use for members written elsewhere. */

/**
 * What the short-video player opens from a video row of this list (kind 5): the post with the key
 * of the feed it came from (a user's posts, a topic, a search word), else the one post.
 */
fun HomeAdapter.videoListOf(post: PostInfoBean): ShortVideoResourcePreData = when {
    feed?.service == FeedDataHelper.USER -> UserPostPreData(feed!!.param("touid").toString(), post)
    feed?.service == FeedDataHelper.TOPIC -> TopicPostPreData(feed!!.param("labelid").toString(), post)
    feed?.service == FeedDataHelper.SEARCH -> SearchPostPreData(feed!!.param("key").toString(), post)
    postDetailType == PostPreDataType.UserPost -> UserPostPreData(biddingEntryId ?: "", post)
    postDetailType == PostPreDataType.TopicPost -> TopicPostPreData(biddingEntryId ?: topicId ?: "", post)
    else -> BasePostPreData(post)
}

/** The player source of this list's video rows: it goes on with the same feed. */
val HomeAdapter.videoSource: ShortVideoResource?
    get() = when (feed?.service) {
        FeedDataHelper.RECOMMEND -> ShortVideoResource.Hot
        FeedDataHelper.NEWEST -> ShortVideoResource.NewHot
        FeedDataHelper.FOLLOWING -> ShortVideoResource.Follow
        FeedDataHelper.SEARCH -> ShortVideoResource.Search
        FeedDataHelper.USER -> ShortVideoResource.UserPost
        FeedDataHelper.LIKED -> ShortVideoResource.SelfLikePost
        FeedDataHelper.TOPIC -> ShortVideoResource.Topic
        else -> when (postDetailType) {
            PostPreDataType.UserPost -> ShortVideoResource.UserPost
            PostPreDataType.TopicPost -> ShortVideoResource.Topic
            else -> ShortVideoResource.None
        }
    }

/** Opens the private chat with [user] (kind 12, a user found by a search). */
fun ChatLauncher.startChat(context: Context, user: UserBean) = start(context, user)

/** The row's menu (the long press of a conversation row). */
fun ConversationItemBinder.onClickMore(item: ConversationEntity) = atMarkBinding(item)
