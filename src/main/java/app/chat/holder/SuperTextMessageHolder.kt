/*
 * Maps the base PostMessageHolder's view roles onto ChooseGroupImageBinding for a holder that
 * fills an image role as well as the avatar and group info. accessoryView is the avatar image,
 * tertiaryText the title, primaryText the user name and secondaryText the time. The base class
 * receives the fixed value 0 and five callbacks. The overrides only choose views and add no
 * binding behaviour.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView

import com.coorchice.library.SuperTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import app.common.ChooseGroupImageBinding
import app.conversation2.ChatMsgDispatcher
import app.layout.GroupInfoBinding

class SuperTextMessageHolder(
    val binding: ChooseGroupImageBinding,
    rv: InterceptScrollingRecyclerView, onTitleClick: ChatMsgDispatcher, onExtraClick: ChatMsgDispatcher, onInfoClick: ChatMsgDispatcher, onItemClick: ChatMsgDispatcher, onItemLongClick: ChatMsgDispatcher
): PostMessageHolder(binding, rv, onTitleClick, onExtraClick, onInfoClick, onItemClick, onItemLongClick, 0) {
    /**
     * avatarView and getAvatarView return different slots, avatar and accessoryView. Keep them
     * apart when changing the layout.
     */
    override fun avatarView(): ImageView {
        return binding.avatar as RoundedImageView
    }

    override fun getTitleView(): TextView {
        return binding.tertiaryText as EmojiTextView
    }

    override fun getAvatarView(): ImageView {
        // Uses the makeramen RoundedImageView, unlike the other getters here, which use
        // com.makeramen.roundedimageview.RoundedImageView. The cast must match the widget class in the
        // layout.
        return binding.accessoryView as com.makeramen.roundedimageview.RoundedImageView
    }

    /**
     * This is the same roundedImage slot that EllipsizeMessageHolder and EmojiMessageHolder use as
     * their avatar image; here it fills the image role instead.
     */
    override fun getImageView(): ImageView {
        return binding.roundedImage as RoundedImageView
    }

    override fun getUserNameView(): TextView {
        return binding.primaryText as EmojiTextView
    }

    override fun getContentView(): View {
        return binding.content as LinearLayoutCompat
    }

    /**
     * Each group getter casts groupInfo to GroupInfoBinding first. If groupInfo or its child views
     * are of another class, the cast throws ClassCastException.
     */
    override fun nicknameView(): TextView {
        return (binding.groupInfo as GroupInfoBinding).nickname as EmojiTextView
    }

    override fun groupOwnerView(): View {
        return (binding.groupInfo as GroupInfoBinding).ownerBadge as SuperTextView
    }

    override fun groupInfoView(): View {
        return (binding.groupInfo as GroupInfoBinding).infoLayout as ConstraintLayout
    }

    override fun timeContainer(): View {
        return binding.timeContainer as View
    }

    override fun timeView(): TextView {
        return binding.secondaryText as AppCompatTextView
    }
}
