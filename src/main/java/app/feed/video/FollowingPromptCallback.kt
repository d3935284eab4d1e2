/*
 * A Task that sends a chat prompt to the author of the given post through the ChatManager
 * singleton. The prompt is a StringPromptMsgExt tagged "MutualFollowing" that carries the
 * localized follow-each-other text. PostInfoClickListener hands one with actionType 0 to
 * PostApi.queryFollow.
 */
package app.feed.video

import com.obrolix.main.R
import app.api.Task
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.media.LocalizedStrings
import com.obrolix.common.bean.PostInfoBean
import com.garrevex.phonelive.bean.StringPromptMsgExt

class FollowingPromptCallback(
    private val postInfo: PostInfoBean,
    private val actionType: Int
) : Task {
    override fun execute() {
        when (actionType) {
            0 -> handleSubmit()
            else -> handleDialogSubmit()
        }
    }

    /**
     * The text is resolved at send time, so it follows the current locale. The cast throws
     * ClassCastException if ChatManagerProvider.instance() is not a ChatManager.
     */
    private fun handleSubmit() {
        (ChatManagerProvider.instance() as ChatManager).sendPromptToUser(
            postInfo.userBean.id,
            StringPromptMsgExt(
                "MutualFollowing",
                LocalizedStrings.getString(R.string.msg_follow_each_other),
            )
        )
    }

    private fun handleDialogSubmit() {
        (ChatManagerProvider.instance() as ChatManager).sendPromptToUser(
            postInfo.userBean.id,
            StringPromptMsgExt(
                "MutualFollowing",
                LocalizedStrings.getString(R.string.msg_follow_each_other),
            )
        )
    }
}
