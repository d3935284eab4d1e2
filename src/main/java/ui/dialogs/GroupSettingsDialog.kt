package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.conversation2.ChooseFriendsAdapter
import app.conversation2.GroupMemberAdapter
import app.adapters.TaggedHandler
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.GroupMemberSectionItem
import com.garrevex.phonelive.bean.SelectAtMember
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The member picker a group chat opens to mention someone: it loads the members of
 * [conversation] page by page (TaggedHandler kind 29 fills [loadedMembers] and calls
 * [showMembers]) and lists them in GroupMemberAdapter, under a header per first letter, the group
 * owner ([ownerId]) marked; the owner ([isOwner]) may also mention everyone. The tapped member goes
 * to [listener] as a [SelectAtMember], then the picker closes. The signed-in user is not offered.
 */
class GroupSettingsDialog : BottomSheetDialogFragment() {

    var conversation: ConversationEntity? = null
    var isOwner = false
    var ownerId = ""
    var listener: ((Any?) -> Any?)? = null
    val loadedMembers = ArrayList<Any>()
    var memberList: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.setBackgroundColor(0xFFFFFFFF.toInt())
        list.layoutManager = LinearLayoutManager(inflater.context)
        memberList = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val conv = conversation ?: return
        loadedMembers.clear()
        (ChatManagerProvider.get() as ChatManager).loadGroupMembers(conv.deepCopy(), 0L, TaggedHandler(29, this, conv, false))
    }

    /** Lists [loadedMembers] once all pages have arrived. */
    fun showMembers() {
        val list = memberList ?: return
        val selfId = AccountManager.getInstance().getUid()
        val items = ArrayList<Any>()
        if (isOwner) items.add(GroupMemberSectionItem.MemberItem(GroupMemberInfoEntity("__kImSDK_MesssageAtALL__", "", "", "", false, 0L)))
        loadedMembers.filterIsInstance<GroupMemberInfoEntity>().filter { it.userId != selfId }
            .groupBy { ChooseFriendsAdapter.nameOf(it).take(1).uppercase() }.toSortedMap()
            .forEach { (letter, members) ->
                items.add(GroupMemberSectionItem.Header(letter))
                members.mapTo(items) { GroupMemberSectionItem.MemberItem(it) }
            }
        list.adapter = GroupMemberAdapter(items, ownerId) { member ->
            listener?.invoke(member)
            dismiss()
        }
    }
}
