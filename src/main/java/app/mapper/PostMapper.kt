/*
 * Maps a post source to the origin tag recorded on the posts it loads, by the source's runtime
 * type.
 */
package app.mapper

import app.postfeed.ChatPostSource
import app.postfeed.GuessLikePostSource
import app.postfeed.PostSource
import app.postfeed.TopicPostSource
import app.postfeed.UsersPostSource
import com.obrolix.common.bean.PostPreDataType

/**
 * The origin that the pager records on each post a source loads.
 */
object PostMapper {

    /**
     * Any other PostSource falls through to SinglePost.
     */
    @JvmStatic
    fun of(source: PostSource): PostPreDataType = when (source) {
        is ChatPostSource -> PostPreDataType.ChatPost
        is GuessLikePostSource -> PostPreDataType.GuessYourLikePost
        is TopicPostSource -> PostPreDataType.TopicPost
        is UsersPostSource -> PostPreDataType.UserPost
        else -> PostPreDataType.SinglePost
    }
}
