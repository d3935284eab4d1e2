package ui.dialogs

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.account.AccountManager
import app.adapters.TaggedHandler
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.SelectAtMember
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The member picker a group chat opens to mention someone: it loads the members of
 * [conversation] page by page (TaggedHandler kind 29 fills [loadedMembers] and calls
 * [showMembers]) and hands the tapped member to [listener] as a [SelectAtMember], then closes.
 * The signed-in user is not offered; the group owner ([ownerId]) is marked.
 */
class GroupSettingsDialog : BottomSheetDialogFragment() {

    var conversation: ConversationEntity? = null
    var isOwner = false
    var ownerId = ""
    var listener: ((Any?) -> Any?)? = null
    val loadedMembers = ArrayList<Any>()
    var memberList: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val scroll = ScrollView(context)
        scroll.setBackgroundColor(0xFFFFFFFF.toInt())
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        scroll.addView(list)
        memberList = list
        return scroll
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
        list.removeAllViews()
        val selfId = AccountManager.getInstance().getUid()
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, resources.displayMetrics).toInt()
        for (member in loadedMembers.filterIsInstance<GroupMemberInfoEntity>()) {
            if (member.userId == selfId) continue
            val name = if (member.nameCard.isNotEmpty()) member.nameCard else member.nickname
            val item = TextView(list.context)
            item.text = if (member.userId == ownerId) "$name ★" else name
            item.gravity = Gravity.CENTER_VERTICAL
            item.setPadding(height / 3, 0, height / 3, 0)
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            item.setTextColor(0xFF10101D.toInt())
            item.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            item.setOnClickListener {
                listener?.invoke(SelectAtMember(member.userId, name))
                dismiss()
            }
            list.addView(item)
        }
    }
}
