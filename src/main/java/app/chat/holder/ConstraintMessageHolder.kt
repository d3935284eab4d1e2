/*
 * Supplies the base PostMessageHolder with the views of a ConstraintMessageBinding layout, one
 * override per view role: title, the two avatar images, user name, duration, video, content, group
 * nickname, owner badge, info layout and time. The class adds no binding logic of its own. It only
 * decides which view in this layout plays each role.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView

import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import app.binding.ConstraintMessageBinding
import app.conversation2.ChatMsgDispatcher

/**
 * The base class receives the fixed value 2 as its last argument. The five callbacks are passed
 * through and are not stored by this class.
 */
class ConstraintMessageHolder(
    val binding : ConstraintMessageBinding,  rv: InterceptScrollingRecyclerView,  onTitleClick: ChatMsgDispatcher,  onExtraClick: ChatMsgDispatcher,  onInfoClick: ChatMsgDispatcher,  onItemClick: ChatMsgDispatcher,  onItemLongClick: ChatMsgDispatcher
    ): PostMessageHolder(binding, rv, onTitleClick, onExtraClick, onInfoClick, onItemClick, onItemLongClick, 2) {
    override fun getTitleView(): TextView {
        return binding.title
    }

    override fun getAvatarView(): ImageView {
        return binding.avatarImage
    }

    override fun getUserNameView(): TextView {
        return binding.userName
    }

    override fun getDurationView(): TextView {
        return binding.duration
    }

    override fun getVideoView(): ImageView {
        return binding.video
    }

    override fun getContentView(): View {
        return binding.content
    }

    /**
     * This is distinct from getAvatarView: that method returns avatarImage and this one returns
     * avatar, so the two roles use separate views and must not be swapped.
     */
    override fun avatarView(): ImageView {
        return binding.avatar
    }

    /**
     * The cast is checked at run time and throws ClassCastException if the group-info nickname is
     * not an EmojiTextView. The badge and info-layout casts below behave the same way.
     */
    override fun nicknameView(): TextView {
        return binding.groupInfo.nickname as EmojiTextView
    }

    override fun groupOwnerView(): View {
        return binding.groupInfo.ownerBadge as SuperTextView
    }

    override fun groupInfoView(): View {
        return binding.groupInfo.infoLayout as ConstraintLayout
    }

    override fun timeContainer(): View {
        return binding.timeContainer
    }

    override fun timeView(): TextView {
        return binding.time
    }
}
