/*
 * Drives a `RecyclerView` list of conversation rows. Callers post jobs to an unlimited channel:
 * replace the whole list, re-place one conversation in order, drop a group that was left, or
 * report a member change. One coroutine on the main dispatcher takes the jobs in send order,
 * changes `conversations` and sends the matching notify calls. Binding uses stable ids handed out
 * per conversation id. A bind either fills the whole row or, when `Long` bitmask payloads are
 * present, rebinds only the parts whose bits are set.
 */
package app.conversation2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.chat.ActionRunner
import app.databinding.ConversationRowBinding
import app.event.GroupMembersChangeEvent
import app.event.QuitGroupEvent
import app.layout.SizedLayoutParams
import app.media.LocalizedStrings
import app.post2.ItemLongClickListener
import app.util.BitFlags
import views.ViewBinder
import com.coorchice.library.SuperTextView
import com.obrolix.common.views.SwipeFrozenRecyclerView
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.view.GroupHeaderView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class ConversationAdapter(
    context: Context,
    view: SwipeFrozenRecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), list.ItemAdapter {

    /**
     * A copy-on-write list, so readers iterate a snapshot while the consumer below replaces or
     * reorders entries; the adapter's own writes all happen in that consumer.
     */
    @JvmField
    val conversations = CopyOnWriteArrayList<ConversationEntity>()
    /**
     * With unlimited capacity, `trySend` does not fail for a full buffer, so producers on any
     * thread return at once; jobs are handled one at a time, in send order.
     */
    val eventChannel = Channel<Any>(capacity = Channel.UNLIMITED)

    /**
     * Job handling and its notify calls run on the Android main thread, which `RecyclerView` needs
     * for adapter notifications.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    private val inflater: LayoutInflater

    init {
        scope.launch {
            // `consumeEach` ends only when the channel is closed or the scope is cancelled, so
            // this loop serves all later jobs.
            eventChannel.consumeEach { event ->
                when (event) {
                    is UpdateMemberCountJob ->{
                    }
                    is MergeListJob -> {
                        // The size before the swap decides which notification is enough.
                        val oldSize = conversations.size
                        conversations.clear()
                        conversations.addAll(event.list)

                        if (conversations.size != oldSize) {
                            // Rows were added or removed, so every row is rebound.
                            notifyDataSetChanged()
                        } else if(event.redrawAll){
                            // Same size with `redrawAll` notifies without a payload, so
                            // `onBindViewHolder` takes the full-bind branch.
                            notifyItemRangeChanged(0, conversations.size)
                        }else{
                            // Payload 0L is a mask with no bits set. Traced through the partial
                            // branch, it rebinds the online state, plus the avatar only when its
                            // sync tags no longer match; `RecyclerView` may still hand an empty
                            // payload list to a holder that needs a full bind.
                            notifyItemRangeChanged(0, conversations.size, 0L)
                        }

                        // The callback runs after the notify, on the main thread.
                        event.callback?.invoke()
                    }

                    is RemoveConversationJob -> {
                        // The row goes where the SDK's order puts it: pinned first, then the
                        // highest order key (the latest message) first.
                        val c = event.conversation
                        // `index` is -1 when the conversation is not yet in the list, which makes
                        // the job an insert.
                        val index = conversations.indexOfFirst { it.id == c.id }
                        if (index != RecyclerView.NO_POSITION) conversations.removeAt(index)
                        // Finds the first row that `c` should precede. For example, an unpinned
                        // `c` with `sortCore` 50, placed after any pinned rows among unpinned rows
                        // 90, 70 and 30, lands before 30; an unpinned `c` never passes a pinned
                        // row.
                        var to = conversations.indexOfFirst { (c.isPin && !it.isPin) || (c.isPin == it.isPin && c.sortCore > it.sortCore) }
                        // When no row qualifies, the conversation goes at the end.
                        if (to < 0) to = conversations.size
                        conversations.add(to, c)
                        if (index == RecyclerView.NO_POSITION) {
                            notifyItemInserted(to)
                        } else {
                            // `to` is computed after the removal, so it is the final index; the
                            // move comes first, then the change rebinds the row's contents at its
                            // new spot.
                            if (index != to) notifyItemMoved(index, to)
                            notifyItemChanged(to)
                        }
                        event.callback?.invoke()
                    }

                    is GroupLeaveSync -> {
                        val groupId = event.event.groupId
                        val index = conversations.indexOfFirst { it.id == groupId }
                        // `return@consumeEach` leaves only this job; the loop keeps consuming
                        // later ones.
                        if(index == RecyclerView.NO_POSITION) return@consumeEach

                        conversations.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
            }
        }

        // Ids come from `getItemId`; `setHasStableIds` throws once observers are registered, so it
        // must run here, before the adapter is attached.
        setHasStableIds(true)

        inflater = LayoutInflater.from(context)

    }

    var onItemClick: ((Any?) -> Any?)? = null
    var onItemLongClick: ((Any?) -> Any?)? = null

    /**
     * Maps a conversation id to the `Long` given on first request. Entries are never removed here,
     * so a conversation that is removed and re-added gets its old id back.
     */
    private val stableIds = mutableMapOf<String,Long>()
    private var nextStableId = 0L

    override fun getItemCount(): Int = conversations.size

    override fun getItemId(position: Int): Long {
        val entity = conversations[position]

        // The first id seen gets 0 and the next new one gets 1, whatever their positions, so the
        // id follows the conversation when rows move.
        var ret = stableIds[entity.id]
        if (ret == null) {
            ret = nextStableId++
            stableIds[entity.id] = ret
        }

        return ret
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val binder = holder as ConversationItemBinder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The cast holds because `onCreateViewHolder` returns only `ConversationItemBinder`.
        val binder = holder as ConversationItemBinder

        val item = conversations[position]
        val itemView = binder.itemView

        // The row is inflated without a parent, so it may have no layout params yet. Either way
        // the row ends up full width with wrap-content height, and params are reassigned so the
        // view requests a new layout.
        val lpTag = itemView.layoutParams
        if (lpTag == null) {
            itemView.layoutParams = SizedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            lpTag.width = ViewGroup.LayoutParams.MATCH_PARENT
            lpTag.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = lpTag
        }

        // `hideSwipe` holds for a row without `groupInfo` whose last message text equals the
        // localized `msg_from` string. It is passed to the avatar, notification and message
        // binders.
        val hideSwipe = item.groupInfo == null &&
                item.finalMsgContent == LocalizedStrings.getString(R.string.msg_from)

        val binding = binder.binding
        // Empty payloads mean a full bind, where every part of the row is rebound.
        if (payloads.isEmpty()) {
            binding.pinIcon.visibility = if(item.isPin) View.VISIBLE else View.GONE

            var title = item.displayName()
            if (item.isGroup) {
                // A group with an empty display name falls back to its group name, or to the
                // placeholder when there is no `groupInfo`; a non-group keeps its name even if
                // empty.
                if (title.isEmpty() && item.groupInfo != null) {
                    title = item.groupInfo!!.groupName
                } else if (title.isEmpty()) {
                    title = "?????????"
                }
            }
            binding.title.text = title

            binder.bindAvatar(item, hideSwipe)

            binder.bindOnline(item)

            binder.bindNotification(item, hideSwipe)

            binder.bindAtMark(item)

            binder.bindUnread(item)

            binder.bindTime(item)

            binder.bindMessage(item, hideSwipe)
        }else {
            // Payloads queued for one row are merged with OR, and each must be a `Long`. For
            // example, 8L and 32L give mask 40, which rebinds the time and unread parts plus the
            // online state.
            var mask = 0L
            payloads.forEach {
                mask = mask or it as Long
            }
            // Bit 2048 controls the pin icon.
            if (BitFlags.hasFlag(mask, 2048L)){
                binding.pinIcon.visibility = if(item.isPin) View.VISIBLE else View.GONE
            }

            // Bits 8192, 4 or 1024 rebind the notification part.
            if(BitFlags.hasFlag(mask, 8192L) ||
                BitFlags.hasFlag(mask, 4L) ||
                BitFlags.hasFlag(mask, 1024L)){
                binder.bindNotification(item, hideSwipe)
            }

            // Bit 16384 rebinds the at-mark.
            if(BitFlags.hasFlag(mask, 16384L)){
                binder.bindAtMark(item)
            }

            // When none of the bits 1, 256, 1024 or 128 is set, the avatar is rebound only if the
            // views' `sync_tag` tags differ from what the item needs; any of those bits forces the
            // rebind in the else branch below.
            if (!BitFlags.hasFlag(mask, 1L) &&
                !BitFlags.hasFlag(mask, 256L) &&
                !BitFlags.hasFlag(mask, 1024L) &&
                !BitFlags.hasFlag(mask, 128L)) {
                // True when the avatar views already show what this item needs
                val avatarUnchanged = run check@{
                    if (item.isGroup) {
                        val groupInfo = item.groupInfo
                        // Without `groupInfo`, the value stays false and the avatar is rebound.
                        var unchanged = false
                        if (groupInfo != null) {
                            // A blocked group with no members expects a hidden group header and
                            // the launcher icon tag on the avatar. Any other group expects a
                            // hidden avatar and a header tagged with the members' `humanName`
                            // values joined by "--", so members A and B give "A--B".
                            if (groupInfo.isNeedBlockUI && groupInfo.members.isNullOrEmpty()) {
                                if (binding.groupHeader.visibility == View.VISIBLE) return@check false
                                unchanged = binding.avatar.getTag(R.id.sync_tag) == R.drawable.ic_launcher
                            } else {
                                if (binding.avatar.visibility == View.VISIBLE) return@check false
                                val members = item.groupInfo?.members
                                unchanged = members != null &&
                                        binding.groupHeader.getTag(R.id.sync_tag) == members.joinToString("--") { member ->
                                            member.humanName()
                                        }
                            }
                        }
                        // `hideSwipe` overrides the result above: the avatar counts as unchanged
                        // only when the header is hidden and the avatar carries the launcher icon
                        // tag.
                        if (hideSwipe) {
                            unchanged = binding.groupHeader.visibility != View.VISIBLE &&
                                    binding.avatar.getTag(R.id.sync_tag) == R.drawable.ic_launcher
                        }
                        unchanged
                    } else if (binding.groupHeader.visibility != View.VISIBLE) {
                        if (item.isSystemChannel) {
                            val tag = binding.avatar.getTag(R.id.sync_tag)
                            AccountManager.getInstance()
                            tag == R.drawable.icon_portrait
                        } else {
                            binding.avatar.getTag(R.id.sync_tag) == item.avatar
                        }
                    } else {
                        // A visible group header on a non-group row means the holder still shows
                        // group layout, so the avatar is rebound.
                        false
                    }
                }
                val doRefresh = !avatarUnchanged
                if(doRefresh){
                    item.name
                    binder.bindAvatar(item, hideSwipe)
                }
            } else {
                item.name
                binder.bindAvatar(item, hideSwipe)
            }

            // The online state is rebound on every partial bind, whatever the mask.
            binder.bindOnline(item)

            // Bits 32 or 16 rebind the unread count, and bit 8 below rebinds the time.
            if (BitFlags.hasFlag(mask, 32L) ||
                BitFlags.hasFlag(mask, 16L)
            ){
                binder.bindUnread(item)
            }

            if (BitFlags.hasFlag(mask, 8L)){
                binder.bindTime(item)
            }

            // Bits 128, 256, 4 or 1024 rebind the message preview.
            if (BitFlags.hasFlag(mask, 128L) ||
                BitFlags.hasFlag(mask, 256L) ||
                BitFlags.hasFlag(mask, 4L) ||
                BitFlags.hasFlag(mask, 1024L)) {
                binder.bindMessage(item, hideSwipe)
            }
        }

        // The listeners are replaced on every bind, full or partial, so they hold the item now at
        // this position rather than the one this holder first showed.
        val bound = ActionRunner(14, binder, item)

        binding.root.setOnClickListener(ConversationClickListener(bound, 0))
        binding.avatar.setOnClickListener(ConversationClickListener(bound, 1))
        binding.groupHeader.setOnClick(ConversationClickListener(bound, 2))
        binding.root.setOnLongClickListener(ItemLongClickListener(3, binder, item))
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view is inflated without a parent, and `onBindViewHolder` sets its layout params.
        val view = inflater.inflate(R.layout.conversation_row, null,false)

        // Looks up a required child view and fails like generated view bindings do
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireView(id: Int): T =
            ViewBinder.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Children are found by raw resource id, and a missing one throws `NullPointerException`
        // naming the resource. The `FrameLayout` and `LinearLayoutCompat` lookups inside `also`
        // only check that those views exist; their results are not passed to the binding.
        val binding = ConversationRowBinding(
            view as ConstraintLayout,
            requireView(2131361923),
            requireView(2131362253),
            requireView<GroupHeaderView>(2131362416).also { requireView<FrameLayout>(2131362436) },
            requireView(2131362540),
            requireView(2131362692),
            requireView(2131362693),
            requireView(2131362707),
            requireView(2131362755),
            requireView(2131362796),
            requireView<SuperTextView>(2131362918).also { requireView<LinearLayoutCompat>(2131362961) },
            requireView(2131363045),
            requireView(2131363065),
            requireView(2131363091),
            requireView(2131363092),
            requireView(2131363122),
            requireView(2131363124),
            requireView(2131363133)
        )

        // Both handlers wrap this adapter, told apart by the int argument, and are handed to each
        // new holder.
        val bindMsg = EntityClickHandler(this, 0)
        val bindDatetime = EntityClickHandler(this, 1)

        return ConversationItemBinder(binding, bindMsg, bindDatetime)
    }

    fun onGroupMembersChangeEvent(event: GroupMembersChangeEvent) {
        // This can be called from any thread; the job is handled later, on the main thread.
        eventChannel.trySend(UpdateMemberCountJob(this, event))
    }

    /**
     * This holds the adapter's monitor only while enqueueing; the row is removed later, by the
     * consumer, and only if the group is in the list.
     */
    @Synchronized
    fun onQuitGroupEvent(event: QuitGroupEvent) {
        eventChannel.trySend(GroupLeaveSync(this, event))
    }

    fun snapshotConversations(): List<ConversationEntity> {
        // `deepCopy` is applied to each entry while the list's monitor is held. `map` iterates the
        // copy-on-write snapshot current at that moment.
        val result = synchronized(conversations) {
            conversations.map { it.deepCopy() }.toList()
        }
        return result
    }

    /**
     * Returns at once. The list is swapped and notified only when the consumer reaches this job,
     * and then `callback` runs.
     */
    fun applyChanges(
        changedConversations: List<ConversationEntity>,
        redrawAll: Boolean,
        callback: (() -> Unit)?
    ) {
        eventChannel.trySend(MergeListJob(this, changedConversations, redrawAll, callback))
    }

    /** Redraws one row with a change mask (the list blocks call it after swapping the list). */
    override fun updateItem(position: Int, payload: Any?) = notifyItemChanged(position, payload)

    /** Redraws every row. */
    fun refresh() = notifyDataSetChanged()

    /** The rows currently shown (the live list; Java callers read it). */
    val items: List<ConversationEntity> get() = conversations

    /** Same as [applyChanges], for callers holding a callback that returns a value. */
    fun submitList(list: List<ConversationEntity>, redrawAll: Boolean, callback: (() -> Any?)?) =
        applyChanges(list, redrawAll, callback?.let { cb -> { cb(); Unit } })

    /** Redraws one row with a change payload (the list blocks call it after swapping the list). */
    fun f(position: Int, payload: Any?) = notifyItemChanged(position, payload)

    /** Redraws every row after a list swap. */
    fun notifyChanged() = notifyDataSetChanged()


}
