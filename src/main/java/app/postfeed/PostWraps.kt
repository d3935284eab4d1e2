package app.postfeed

import chat.ChatAnimatedContent
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType
import com.obrolix.short_video_player.entity.PostBeanWrap
import conversation.ConversationMapper

/**
 * Wraps each post for the pager, all with the same origin.
 */
fun ChatAnimatedContent.toConversation(posts: List<PostInfoBean>, from: PostPreDataType): ArrayList<PostBeanWrap> =
    posts.mapTo(ArrayList()) { PostBeanWrap(from = from, postBean = it) }

/**
 * Wraps one post for the pager; [msgId] names the chat message that holds it ("" outside chats).
 */
fun ChatAnimatedContent.fromPostBean(post: PostInfoBean, msgId: String, from: PostPreDataType): PostBeanWrap =
    PostBeanWrap(from = from, postBean = post, msgId = msgId)

/**
 * The pager's item list holding just [wrap].
 */
fun ConversationMapper.mapToList(wrap: PostBeanWrap): ArrayList<PostBeanWrap> = arrayListOf(wrap)
