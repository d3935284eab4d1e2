/*
 * Handles clicks on the topic screen, with the behaviour set by mode. Modes 0 and 1 both toggle
 * following, mode 2 opens the post editor, and any other mode copies a share link. Every branch
 * first calls AppUtils.canTriggerNow and does nothing if it returns false. For guests, the follow
 * and create actions go to the activity's not-logged-in handlers, while copying a link needs no
 * login.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.account.AccountManager
import app.media.AppUtils
import app.model.DebugConfig
import com.obrolix.main.R
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.activity.MetaTopicActivity

class TopicClickListener(private val activity: MetaTopicActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (AppUtils.canTriggerNow()) {
                    if (!AccountManager.getInstance().isLoggedIn) {
                        activity.handleNotLoggedIn()
                    } else {
                        activity.onFollowClick()
                    }
                }
            }
            1 -> {
                if (AppUtils.canTriggerNow()) {
                    if (!AccountManager.getInstance().isLoggedIn) {
                        activity.handleNotLoggedIn()
                    } else {
                        activity.onFollowClick()
                    }
                }
            }
            2 -> {
                if (!AppUtils.canTriggerNow()) {
                } else if (AccountManager.getInstance().isLoggedIn) {
                    val context = activity.context
                    val topicBean = activity.topicBean
                    // In debug builds, creating a post is blocked with a toast and the editor is
                    // not opened.
                    if (DebugConfig.isDebug) {
                        AppUtils.showToastById(R.string.toast_debug_forbid_function)
                    } else {
                        val intent = Intent(context, CreatePostActivity::class.java)
                        // The topic bean is passed as a Serializable extra under "DATA"; a null
                        // bean is passed as null.
                        intent.putExtra("DATA", topicBean as java.io.Serializable?)
                        context.startActivity(intent)
                    }
                } else {
                    activity.handleNotLoggedInForCreate()
                }
            }
            else -> {
                if (AppUtils.canTriggerNow()) {
                    // Guests, and users without an inviter code, get an empty code, which leaves
                    // the invite parameter out of the link.
                    val user_code = if (AccountManager.getInstance().currentUser() != null) AccountManager.getInstance().currentUser().getInviterCode() else ""
                    val topicId = activity.topicId.value as String
                    val topicBean2 = activity.topicBean
                    val topicName = topicBean2?.name ?: ""
                    val site = AccountManager.getInstance().config().site
                    // For example, site "S", id "42" and name "Cats" give
                    // "S/#/conversation?id=42&name=Cats"; the name is added exactly as it is.
                    val str3 = site + "/#/conversation?id=" + topicId + "&name=" + topicName
                    // With invite code "X", the link ends with "&name=Cats&inviteCode=X".
                    val appendInviteCode = if (TextUtils.isEmpty(user_code)) str3 else str3 + "&inviteCode=" + user_code
                    val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The link replaces the current clipboard content, under the label "text".
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", appendInviteCode))
                    AppUtils.showToastById(R.string.copy_success)
                }
            }
        }
    }
}
