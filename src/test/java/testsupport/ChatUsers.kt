package testsupport

import app.account.AccountManager
import app.media.AppSettings
import backend.BackendServer
import backend.BackendStore
import chat.image.ConversationListFragment
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.activity.MainActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Chat tests: users of the backend and IM stand-ins, and the app started from its launcher. */
object ChatUsers {
    /** A new backend user: {uid, token, usersign}. */
    fun user(name: String): Array<String> {
        BackendServer.startShared()
        return BackendStore.get().standInLogin(name, true)
    }

    /** A new user, signed in to the app and to the IM stand-in as a login leaves them. */
    fun signIn(name: String): Array<String> {
        val me = user(name)
        AppSettings.getInstance().putString("txImUserSign", me[2])
        AccountManager.getInstance().saveLogin(me[0], me[1], true)
        return me
    }

    /** [from] sends [to] a text message through the IM stand-in. */
    fun sendText(from: String, to: String, text: String, groupId: String? = null) =
        send(from, to, groupId) { V2TIMManager.getMessageManager().createTextMessage(text) }

    fun send(from: String, to: String?, groupId: String?, make: () -> V2TIMMessage) {
        V2TIMManager.standInRunAs(from) {
            V2TIMManager.getMessageManager().sendMessage(make(), to, groupId, 0, false, null, null)
        }
    }

    /** Launcher → home tabs, signed in. */
    fun openMain(): MainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        waitFor { AccountManager.getInstance().userInfo != null }
        return main
    }

    /** The home tabs' message tab. */
    fun openMessages(main: MainActivity): ConversationListFragment {
        main.showTab(3)
        waitFor { main.supportFragmentManager.fragments.any { it is ConversationListFragment } }
        return main.supportFragmentManager.fragments.first { it is ConversationListFragment } as ConversationListFragment
    }

    /** The newest text message in [owner]'s chat with [peer], as the IM stand-in keeps it. */
    fun lastText(owner: String, peer: String): String? {
        var text: String? = null
        V2TIMManager.standInRunAs(owner) {
            V2TIMManager.getMessageManager().getHistoryMessageList(
                V2TIMMessageListGetOption().apply { userID = peer; count = 1; getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG },
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(t: List<V2TIMMessage>) { text = t.firstOrNull()?.textElem?.text ?: "" }
                    override fun onError(code: Int, desc: String?) { text = "" }
                })
        }
        waitFor { text != null }
        return text
    }
}

/** The buttons of the long-press menu the chat list [list] shows, in order. */
fun popupButtons(list: com.garrevex.phonelive.view.InterceptScrollingRecyclerView): List<android.view.View> {
    val popup = list.popupUtils!!.popupWindow!!
    val buttons = views(popup.contentView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
    buttons.measure(0, 0)
    buttons.layout(0, 0, 2000, buttons.measuredHeight)
    return (0 until buttons.childCount).map { buttons.getChildAt(it) }
}
