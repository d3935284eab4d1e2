package app.conversation2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConversationRowBinding
import com.bumptech.glide.Glide
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ConversationEntity
import time.TimeFormat

/**
 * Holder of one conversation row. [avatarClick] opens the conversation (row, avatar and group
 * header taps), [atMarkBinding] is its long press. Each bind step fills the views of one part of
 * the row, so a partial update (a change mask) only redraws what changed.
 */
class ConversationItemBinder(
    val binding: ConversationRowBinding,
    val avatarClick: (ConversationEntity) -> Unit,
    val atMarkBinding: (ConversationEntity) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A group with members shows their faces in the group header; a blocked group (left, kicked or
     * gone) and a row the app itself sent show the app icon; the system channel shows the default
     * portrait; anyone else shows their avatar. The view's sync_tag keeps what it shows.
     */
    fun bindAvatar(item: ConversationEntity, hideSwipe: Boolean) {
        val groupInfo = item.groupInfo
        if (item.isGroup && !hideSwipe && groupInfo != null && !groupInfo.isNeedBlockUI && groupInfo.members.isNotEmpty()) {
            binding.avatar.visibility = View.GONE
            binding.groupHeader.visibility = View.VISIBLE
            binding.groupHeader.showMembers(groupInfo.members)
            binding.groupHeader.setTag(R.id.sync_tag, groupInfo.members.joinToString("--") { it.humanName() })
            return
        }
        binding.groupHeader.visibility = View.GONE
        binding.groupHeader.setTag(R.id.sync_tag, null)
        binding.avatar.visibility = View.VISIBLE
        when {
            item.isGroup || hideSwipe -> {
                binding.avatar.setImageResource(R.drawable.ic_launcher)
                binding.avatar.setTag(R.id.sync_tag, R.drawable.ic_launcher)
            }
            item.isSystemChannel || item.avatar.isEmpty() -> {
                binding.avatar.setImageResource(R.drawable.icon_portrait)
                binding.avatar.setTag(R.id.sync_tag, R.drawable.icon_portrait)
            }
            else -> {
                Glide.with(binding.avatar).load(item.avatar).placeholder(R.drawable.icon_portrait).into(binding.avatar)
                binding.avatar.setTag(R.id.sync_tag, item.avatar)
            }
        }
    }

    /** The online dot is shown for a one-to-one chat with someone online. */
    fun bindOnline(item: ConversationEntity) {
        binding.onlineDot.visibility = if (!item.isGroup && !item.isSystemChannel && item.isOnline) View.VISIBLE else View.GONE
    }

    /** Muted conversations show the mute icon; a group with an unread notice shows its dot. */
    fun bindNotification(item: ConversationEntity, hideSwipe: Boolean) {
        binding.muteIcon.visibility = if (item.notDisturbStatus && !hideSwipe) View.VISIBLE else View.GONE
        binding.noticeDot.visibility =
            if (item.isGroup && item.hasUnReadGroupNotification && item.groupInfo?.isNeedBlockUI != true) View.VISIBLE else View.GONE
        binding.pinIcon.visibility = if (item.isPin) View.VISIBLE else View.GONE
    }

    /** "[@me]" before the message while the user is mentioned in an unread message. */
    fun bindAtMark(item: ConversationEntity) {
        if (item.mentionedMe && item.unreadCount > 0) {
            binding.mentionLabel.text = "[@]"
            binding.mentionLabel.visibility = View.VISIBLE
        } else {
            binding.mentionLabel.visibility = View.GONE
        }
    }

    /**
     * The unread count (99+ above 99); a muted conversation shows a dot and the count in grey
     * instead of the red badge.
     */
    fun bindUnread(item: ConversationEntity) {
        val count = item.unreadCount
        val text = if (count > 99) "99+" else count.toString()
        if (count <= 0) {
            binding.unreadCount.visibility = View.GONE
            binding.unreadDot.visibility = View.GONE
            binding.unreadMuted.visibility = View.GONE
        } else if (item.notDisturbStatus) {
            binding.unreadCount.visibility = View.GONE
            binding.unreadDot.visibility = View.VISIBLE
            binding.unreadMuted.visibility = View.VISIBLE
            binding.unreadMuted.text = text
        } else {
            binding.unreadCount.visibility = View.VISIBLE
            binding.unreadCount.text = text
            binding.unreadDot.visibility = View.GONE
            binding.unreadMuted.visibility = View.GONE
        }
    }

    /** The time of the last message (or draft); none for an empty conversation. */
    fun bindTime(item: ConversationEntity) {
        binding.time.text = if (item.lastMsgTime > 0) TimeFormat.format(item.lastMsgTime) else ""
    }

    /**
     * A draft is shown with its label in place of the last message; a failed last message shows
     * the failed icon in front of it.
     */
    fun bindMessage(item: ConversationEntity, hideSwipe: Boolean) {
        if (item.hasDraft && item.draftContent.isNotBlank() && !hideSwipe) {
            binding.draftLabel.text = "[Draft]"
            binding.draftLabel.visibility = View.VISIBLE
            binding.failedIcon.visibility = View.GONE
            binding.content.text = item.draftContent
            return
        }
        binding.draftLabel.visibility = View.GONE
        binding.failedIcon.visibility =
            if (item.finalMsgStatus == ChatMsgStatus.FAILED && !hideSwipe) View.VISIBLE else View.GONE
        binding.content.text = item.finalMsgContent
    }
}
