package comments

import app.media.AppSettings

/**
 * The unsent reply typed under a comment, kept per comment so the reply sheet opens with it again:
 * getReplyOptions gives the key the sheet reads it under, replyComment keeps the text when the
 * sheet closes unsent, deleteComment drops it once the reply was sent.
 */
object CommentRequests {
    @JvmStatic
    fun getReplyOptions(activeId: String?, uid: String?, commentId: String?, id: String?): String =
        "comment_reply_draft_${activeId}_${uid}_${commentId}_$id"

    @JvmStatic
    fun replyComment(activeId: String?, uid: String?, commentId: String?, id: String?, text: String?) {
        AppSettings.getInstance().putString(getReplyOptions(activeId, uid, commentId, id), text ?: "")
    }

    @JvmStatic
    fun deleteComment(activeId: String?, uid: String?, commentId: String?, id: String?) {
        AppSettings.getInstance().putString(getReplyOptions(activeId, uid, commentId, id), "")
    }
}
