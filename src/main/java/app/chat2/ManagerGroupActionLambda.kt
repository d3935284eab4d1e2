/*
 * Runs one of four group-management actions chosen by index. Index 0 returns a Boolean and every
 * other index returns Unit. Index 0 reports whether the signed-in user owns the group. The other
 * indexes open the member list, friend picker or member-removal screen, each passing the
 * conversation as JSON under "conversationData".
 */
package app.chat2

import app.account.AccountManager
import android.content.Intent
import com.garrevex.phonelive.chat.activity.ChooseFriendsJoinGroupActivity
import com.garrevex.phonelive.chat.activity.GroupMembersActivity
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity
import utils.canTriggerNow
import utils.toJson2

class ManagerGroupActionLambda(
    private val activity: ManagerGroupActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                // Compares the group's owner id with the current user's id; a null conversation or
                // groupInfo makes the left-hand side null.
                return activity.conversation?.groupInfo?.ownerId == AccountManager.getInstance().getCurrentUser().id
            }


            1 -> {
                // When canTriggerNow returns false or the conversation is null, no screen opens
                // and the method still falls through to return Unit.
                if (canTriggerNow()) {
                    activity.conversation?.let {
                        val intent = Intent(activity.mContext, GroupMembersActivity::class.java)
                        intent.putExtra("conversationData", it.toJson2())
                        activity.mContext.startActivity(intent)
                    }
                }
            }

            2 -> {
                if (canTriggerNow()) {
                    activity.conversation?.let {
                        val intent = Intent(activity.mContext, ChooseFriendsJoinGroupActivity::class.java)
                        intent.putExtra("conversationData", it.toJson2())
                        activity.mContext.startActivity(intent)
                    }
                }
            }


            else -> {
                // Any index other than 0, 1 or 2, including negatives, reaches this branch and
                // opens the removal screen.
                if (canTriggerNow()) {
                    activity.conversation?.let {
                        val intent = Intent(activity.mContext, RemoveGroupMembersActivity::class.java)
                        intent.putExtra("conversationData", it.toJson2())
                        activity.mContext.startActivity(intent)
                    }
                }
            }
        }
        return Unit
    }
}
