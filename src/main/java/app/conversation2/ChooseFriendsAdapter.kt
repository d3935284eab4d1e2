package app.conversation2

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.chat.activity.BaseChatListActivity
import image.glide.ImageLoader

/**
 * The list of the friend picker screens (create group, invite to group, forward, group members,
 * remove members). Rows are conversations (ConversationEntity) or group members
 * (GroupMemberInfoEntity). In pick mode a row tap toggles its id in [selectedIds], at most
 * [maxSelectCount]; with [selectMode] the list only shows the members, [selectedUserId] (the
 * owner) tagged. [keyword] filters the shown rows by name.
 */
class ChooseFriendsAdapter(
    @JvmField val activity: BaseChatListActivity,
    @JvmField var maxSelectCount: Int
) : RecyclerView.Adapter<ChooseFriendsAdapter.FriendHolder>() {

    /** All rows; [shown] is the part matching [keyword]. */
    @JvmField val items = ArrayList<Any>()

    /** [items] as the forward picker names them. */
    val conversations: List<Any> get() = items
    private val shown = ArrayList<Any>()
    @JvmField val selectedIds = ArrayList<String>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** Invite mode: groups cannot be picked and the limit toast uses [inviteLimitTextRes]. */
    @JvmField var showSelectedState = false
    @JvmField var inviteLimitTextRes = 0
    /** [inviteLimitTextRes] under the name the invite and remove screens set it by. */
    var titleResId: Int
        get() = inviteLimitTextRes
        set(value) { inviteLimitTextRes = value }
    @JvmField var selectMode = false
    @JvmField var selectedUserId = ""
    @JvmField var keyword = ""

    /** Told the new selection count after each change. */
    @JvmField var onSelectionChanged: ((Any?) -> Any?)? = null
    /** Run when the list switches between its picking and plain states. */
    @JvmField var selectionHeaderCallback: Function0<*>? = null
    @JvmField var selectionFooterCallback: Function0<*>? = null

    /** Replaces the rows. */
    fun setFriendList(list: List<*>) {
        items.clear()
        list.forEach { if (it != null) items.add(it) }
        refresh()
    }

    /** Appends rows (a next page of members). */
    fun addMembers(list: List<*>) {
        list.forEach { if (it != null) items.add(it) }
        refresh()
    }

    /** Shows only the rows whose name contains [text] (all rows when empty). */
    fun filter(text: String?) {
        keyword = text?.trim() ?: ""
        refresh()
    }

    fun refresh() {
        shown.clear()
        items.filterTo(shown) { keyword.isEmpty() || nameOf(it).contains(keyword, ignoreCase = true) }
        notifyDataSetChanged()
        (if (selectedIds.isEmpty()) selectionHeaderCallback else selectionFooterCallback)?.invoke()
    }

    /** The picked conversation rows, in list order (what the picker screens' confirm sends). */
    fun getCheckedItems(): List<ConversationEntity> =
        items.filterIsInstance<ConversationEntity>().filter { selectedIds.contains(idOf(it)) }

    fun refreshItem(position: Int) = notifyItemChanged(position)

    fun checkItem(position: Int, payload: Any?) = notifyItemChanged(position, payload)

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendHolder =
        FriendHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_choose_friend, parent, false))

    override fun onBindViewHolder(holder: FriendHolder, position: Int) {
        val item = shown[position]
        val id = idOf(item)
        val selected = selectedIds.contains(id)
        holder.check.visibility = if (selectMode) View.GONE else View.VISIBLE
        holder.check.setImageResource(if (selected) R.drawable.ic_checked else R.drawable.ic_unchecked)
        holder.name.text = nameOf(item)
        holder.tag.visibility = if (selectMode && id == selectedUserId) View.VISIBLE else View.GONE
        holder.tag.setText(R.string.owner)
        ImageLoader.loadUrl(activity, avatarOf(item), holder.avatar)
        if (selectMode) {
            holder.itemView.setOnClickListener(null)
        } else if (item is ConversationEntity) {
            holder.itemView.setOnClickListener(ConversationSelectListener(this, item, selected, position))
        } else {
            holder.itemView.setOnClickListener { toggle(id, position) }
        }
    }

    /** A member row tap: the same rules as ConversationSelectListener for conversations. */
    private fun toggle(id: String, position: Int) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            if (selectedIds.size >= maxSelectCount) return
            selectedIds.add(id)
        }
        onSelectionChanged?.invoke(selectedIds.size)
        mainHandler.post(ConversationRunnable(this, position, 1))
    }

    class FriendHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: ImageView = view.findViewById(R.id.choose_friend_check)
        val avatar: ImageView = view.findViewById(R.id.choose_friend_avatar)
        val name: TextView = view.findViewById(R.id.choose_friend_name)
        val tag: TextView = view.findViewById(R.id.choose_friend_tag)
    }

    companion object {
        fun idOf(item: Any): String = when (item) {
            is ConversationEntity -> if (item.isGroup) item.groupId else item.userId
            is GroupMemberInfoEntity -> item.userId
            else -> ""
        }

        fun nameOf(item: Any): String = when (item) {
            is ConversationEntity -> item.displayName()
            is GroupMemberInfoEntity -> item.nameCard.ifEmpty { item.nickname.ifEmpty { item.userId } }
            else -> ""
        }

        fun avatarOf(item: Any): String = when (item) {
            is ConversationEntity -> item.avatar
            is GroupMemberInfoEntity -> item.faceUrl
            else -> ""
        }
    }
}
