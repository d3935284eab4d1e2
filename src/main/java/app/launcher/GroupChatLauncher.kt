package app.launcher

import android.content.Context
import android.content.Intent
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import serialization.getGson

/**
 * Opens the group chat of a conversation.
 */
object GroupChatLauncher {
    /**
     * Opens [conversation]'s group chat, reusing one already on the stack. With
     * [needWelcomeData] the chat reloads the group once the conversation list reports it (a group
     * just created or joined).
     */
    @JvmStatic
    fun launch(context: Context, conversation: ConversationEntity, needWelcomeData: Boolean) {
        context.startActivity(
            Intent(context, GroupChatActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("conversationData", getGson().toJson(conversation))
                .putExtra("needWelcomeData", needWelcomeData),
        )
    }

    @JvmStatic
    fun open(context: Context, conversation: ConversationEntity, needWelcomeData: Boolean) =
        launch(context, conversation, needWelcomeData)
}
