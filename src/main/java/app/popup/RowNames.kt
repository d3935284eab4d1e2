package app.popup

import android.content.Context
import app.chat.ChatLauncher
import app.conversation2.ConversationItemBinder
import app.post2.HomeAdapter
import com.garrevex.phonelive.bean.ConversationEntity
import com.obrolix.common.bean.BasePostPreData
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType
import com.obrolix.common.bean.ShortVideoResource
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.common.bean.TopicPostPreData
import com.obrolix.common.bean.UserPostPreData
import com.obrolix.common.bean.UserBean

/* Names the row taps of MultiClickListener (kinds 5, 12, 19) use for members written elsewhere. */

/**
 * What the short-video player opens from a video row of this list (kind 5): the post with the key
 * of the list it came from (a user's posts, a topic), else the one post.
 */
fun HomeAdapter.videoListOf(post: PostInfoBean): ShortVideoResourcePreData = when (postDetailType) {
    PostPreDataType.UserPost -> UserPostPreData(biddingEntryId ?: "", post)
    PostPreDataType.TopicPost -> TopicPostPreData(biddingEntryId ?: topicId ?: "", post)
    else -> BasePostPreData(post)
}

/** The player source of this list's video rows (goes on with the same list). */
val HomeAdapter.videoSource: ShortVideoResource?
    get() = when (postDetailType) {
        PostPreDataType.UserPost -> ShortVideoResource.UserPost
        PostPreDataType.TopicPost -> ShortVideoResource.Topic
        else -> ShortVideoResource.None
    }

/** Opens the private chat with [user] (kind 12, a user found by a search). */
fun ChatLauncher.startChat(context: Context, user: UserBean) = start(context, user)

/** The row's menu (the long press of a conversation row). */
fun ConversationItemBinder.onClickMore(item: ConversationEntity) = atMarkBinding(item)
