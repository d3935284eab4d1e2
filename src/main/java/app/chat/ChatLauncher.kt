/*
 * Starts the private chat screen for a user by packing a conversation description into the intent
 * as JSON under the extra conversationData.
 */
package app.chat

import android.content.Context
import android.content.Intent
import app.json.JsonParser
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.bean.UserBean

/** Opens the private chat with a user (conversation "c2c_" + the user id). */
object ChatLauncher {
    @JvmStatic
    fun start(context: Context, user: UserBean) {
        val intent = Intent(context, PrivateChatActivity::class.java)
        // Users who follow each other are friends.
        val isFriend = (user as? SearchUserBean)?.isMutualAttention ?: false
        // The chat screen must read this extra back as JSON of ConversationEntity; a user id of 42
        // gives the conversation key c2c_42.
        intent.putExtra(
            "conversationData",
            JsonParser.toJson(
                ConversationEntity(
                    "c2c_" + user.id,
                    false,
                    user.userNiceName,
                    user.avatar,
                    isFriend,
                    false,
                    false,
                    false,
                    false,
                    user.id,
                    true,
                    user.fans,
                    null,
                    0,
                ),
            ),
        )
        // Pass an activity context: the intent sets no FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when an activity is started from any other context.
        context.startActivity(intent)
    }
}
