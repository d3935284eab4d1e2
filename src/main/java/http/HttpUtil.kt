package http

import app.api.ImageSelectionHelper
import app.api.PostApi

/** The post detail screen's requests about the post's author and its comments. */
object HttpUtil {
    /** The signed-in user's relation to [userId] (User.getUserHome; isblack 1 = blocked by the viewer). */
    @JvmStatic
    fun getUserRelation(userId: String?, callback: ImageSelectionHelper) = PostApi.getUserRelation(userId, callback)

    /** One page of the replies to comment [commentId] (Dynamic.getReplys). */
    @JvmStatic
    fun getChildComments(commentId: String?, page: Int, callback: ImageSelectionHelper) =
        PostApi.requestReplies(commentId, page, callback)
}
