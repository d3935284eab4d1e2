package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.ChooseFriendsCreateGroupActivity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity
import com.obrolix.main.activity.MainActivity
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import http.MainHttpUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import strings.StringTrimmer
import java.time.Duration

/** Group tests: users who chat with each other, the home tabs, and a group made the app's way. */
object Groups {
    /** [name] signed in (app and IM) with the profile loaded, and [friends] who have each sent them a message. */
    fun signInWithFriends(name: String, vararg friends: String): Pair<Array<String>, List<Array<String>>> {
        app.media.lastClickTime = 0
        val me = ChatUsers.signIn(name)
        AccountManager.getInstance().userInfo = null
        MainHttpUtil.loadUserInfo(null)
        waitFor { AccountManager.getInstance().userInfo?.id == me[0] }
        val others = friends.map { ChatUsers.user(it) }
        others.forEach { ChatUsers.sendText(it[0], me[0], "hi, I am " + it[0]) }
        return me to others
    }

    /** Signs the app (and the IM stand-in) in as [user], an existing {uid, token, usersign}, profile loaded. */
    fun switchTo(user: Array<String>) {
        app.media.AppSettings.getInstance().putString("txImUserSign", user[2])
        AccountManager.getInstance().saveLogin(user[0], user[1], true)
        AccountManager.getInstance().userInfo = null
        MainHttpUtil.loadUserInfo(null)
        waitFor { AccountManager.getInstance().userInfo?.id == user[0] }
    }

    /** The home tabs with the server config loaded. */
    fun openMain(): MainActivity = ChatUsers.openMain().also { main -> waitFor { main.config != null } }

    /** The message tab's "+" menu → "New group": the picker as the menu opens it. */
    fun openNewGroup(main: MainActivity): ChooseFriendsCreateGroupActivity {
        main.showTab(3)
        tap(main.findViewById(com.obrolix.main.R.id.main_message_menu))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        return open(shadowOf(main).nextStartedActivity)
    }

    /** Taps the rows at [positions] of a picker list. */
    fun pick(list: RecyclerView, vararg positions: Int) = positions.forEach {
        list.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Creates a group of [count] of the owner's conversation partners (the first rows) through
     * the picker; returns the intent of the group chat it opens.
     */
    fun create(main: MainActivity, count: Int): Intent {
        val picker = openNewGroup(main)
        waitFor { picker.adapter.itemCount >= count }
        pick(picker.binding.recyclerView, *IntArray(count) { it })
        tap(picker.binding.confirmButton)
        // The picker opens the chat 500 ms after the backend's answer.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); picker.isFinishing }
        return shadowOf(picker).nextStartedActivity
    }

    /**
     * A group of the owner and [count] friends, made through the picker; its chat opened from the
     * picker's intent, and the group info opened from the chat's more button.
     */
    fun openGroupInfo(main: MainActivity, count: Int): Pair<GroupChatActivity, ManagerGroupActivity> {
        val chat = open<GroupChatActivity>(create(main, count))
        waitFor { chat.binding.memberCountText.text.toString() == " (${count + 1})" }
        return chat to tapOpen(chat, chat.binding.moreButton)
    }

    /** The member panel's cell of [type] (1 member, 2 add, 3 remove) on the group info screen, the last of that type. */
    fun panelCell(info: ManagerGroupActivity, type: Int): View {
        val list = info.binding.memberPanel.findViewById<RecyclerView>(com.garrevex.phonelive.R.id.rv_member_list)
        val adapter = list.adapter!!
        val position = (adapter.itemCount - 1 downTo 0).first { adapter.getItemViewType(it) == type }
        // The panel is bound again as the group's members arrive; the next frame lays it out.
        waitTimed { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps [view] and answers the ConfirmDialog it opens on [screen]: [confirm] or cancel. */
    fun answer(screen: androidx.fragment.app.FragmentActivity, view: View, confirm: Boolean) {
        tap(view)
        waitFor { screen.supportFragmentManager.findFragmentByTag("ConfirmDialog") != null }
        val root = (screen.supportFragmentManager.findFragmentByTag("ConfirmDialog") as ui.dialogs.ConfirmDialog).dialog!!.window!!.decorView
        val id = if (confirm) com.garrevex.phonelive.R.id.confirm_choice_positive else com.garrevex.phonelive.R.id.confirm_choice_cancel
        root.findViewById<View>(id).performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag("ConfirmDialog") == null || screen.isFinishing }
    }

    /** The members of [groupId] as the IM stand-in lists them to [asUser], owner first. */
    fun imMembers(asUser: String, groupId: String): List<String> {
        val ids = ArrayList<String>()
        var done = false
        V2TIMManager.standInRunAs(asUser) {
            V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                override fun onSuccess(result: V2TIMGroupMemberInfoResult) { result.memberInfoList.mapTo(ids) { it.userID }; done = true }
                override fun onError(code: Int, desc: String?) { done = true }
            })
        }
        waitFor { done }
        return ids
    }

    fun conversationOf(intent: Intent): ConversationEntity =
        StringTrimmer.gson().fromJson(intent.getStringExtra("conversationData"), ConversationEntity::class.java)

    /** The screen [intent] starts, created and shown. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps [view] and opens what it starts from [from]. */
    fun <T : Activity> tapOpen(from: Activity, view: View): T {
        tap(view)
        return open(shadowOf(from).nextStartedActivity)
    }
}
