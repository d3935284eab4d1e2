/*
 * Shows a group invitation message: a row of the invited members' avatars, a fixed subtitle, and a
 * title naming the inviter and the group. A long-press listener sits on the action view.
 * Subclasses supply the four views through the abstract getters, and bindContent fills them from
 * the message's group invitation data on every bind. The avatar column is turned off for this
 * holder, and the only menu button is delete, with id 1.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.BaseUserInfo
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.GroupInvitationMsgExt
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.view.GroupHeaderView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

import app.conversation2.ChatMessageViewHolder
import app.popup.PopupButton
import app.post2.ItemLongClickListener
import app.media.DensityUtils
import app.media.LocalizedStrings
import app.avatar.AvatarUtils

abstract class GroupInviteHolder(
    binding: ViewBinding,
    rv: InterceptScrollingRecyclerView,
    onSuccess: Function1<*, *>,
    onFailure: Function1<*, *>,
    onMemberClick: Function1<*, *>,
) : ChatMessageViewHolder(binding, onSuccess, onFailure) {
    val recyclerView: InterceptScrollingRecyclerView
    private val onMemberClick: Function1<*, *>
    val memberItems: List<PopupButton>

    /** The delete action of menu button 1 (ActionHandler kind 17 runs it with the message). */
    @Suppress("UNCHECKED_CAST")
    val firstAction: (Any?) -> Any? get() = onMemberClick as (Any?) -> Any?

    final override fun isAvatarEnabled(): Boolean {
        // The override is final, so no subclass can turn the avatar back on.
        return false
    }

    abstract fun getTitleView(): TextView
    abstract fun getHeaderView(): GroupHeaderView
    abstract fun getActionView(): View
    abstract fun getSubtitleView(): TextView
    /**
     * Reads everything from groupInviteExt. Each member is mapped to a GroupMemberInfoEntity
     * carrying its id, username and formatted avatar URL, with the remaining fields filled by
     * constants.
     */
    override fun bindContent(chatMessageEntity: ChatMsgEntity) {
        val gson: GroupInvitationMsgExt = chatMessageEntity.groupInviteExt()
        // The 50 dp radius is converted to pixels before it reaches the header view.
        getHeaderView().setCornerRadius(DensityUtils.dipToPxInt(50))
        getHeaderView().showMembers(
            gson.invitationInfo.members.map { info: BaseUserInfo ->
                GroupMemberInfoEntity(
                    info.id,
                    info.username,
                    "",
                    AvatarUtils.formatUrl(info.avatar),
                    false,
                    0L
                )
            }
        )
        getSubtitleView().setText(LocalizedStrings.getString(R.string.im_special_group_invite_title))
        // The format string takes the inviter's username first and the group name second.
        getTitleView().setText(
            LocalizedStrings.getFormattedString(
                R.string.im_group_invite_intro,
                gson.invitationInfo.inviter.username,
                gson.invitationInfo.groupName
            )
        )
        // Rebound with the current message on each bind.
        getActionView().setOnLongClickListener(ItemLongClickListener(4, this, chatMessageEntity))
    }

    /**
     * The properties have no initializers, so this block is where they get their values from the
     * constructor parameters.
     */
    init {
        recyclerView = rv
        this.onMemberClick = onMemberClick
        memberItems = listOf(
            PopupButton(
                1,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.common_delete)
            )
        )
    }
}
