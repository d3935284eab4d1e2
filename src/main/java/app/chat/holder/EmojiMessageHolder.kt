/*
 * Maps PostMessageHolder's view roles onto the same ChooseGroupImageBinding slots that other
 * holders use, but with its own assignment: secondaryText is the title, accessoryView the user
 * name, tertiaryText the voice view and primaryText the time. It passes the fixed value 3 and five
 * callbacks to the base class. It adds no binding logic.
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
import app.conversation2.ChatEventRouter
import app.layout.GroupInfoBinding

class EmojiMessageHolder(
    private val binding: ChooseGroupImageBinding,
    rv: InterceptScrollingRecyclerView, onTitleClick: ChatEventRouter,  onExtraClick: ChatEventRouter, onInfoClick: ChatEventRouter, onItemClick: ChatEventRouter, onItemLongClick: ChatEventRouter
): PostMessageHolder(binding, rv, onTitleClick, onExtraClick, onInfoClick, onItemClick, onItemLongClick, 3) {
    override fun getTitleView(): TextView {
        return binding.secondaryText as EmojiTextView
    }

    override fun getAvatarView(): ImageView {
        return binding.roundedImage as RoundedImageView
    }

    /**
     * Casts are checked at run time, so any layout inflated into this binding must have an
     * EmojiTextView in accessoryView, or binding throws ClassCastException.
     */
    override fun getUserNameView(): TextView {
        return binding.accessoryView as EmojiTextView
    }

    /**
     * Of these holders, only this one and StatusTextMessageHolder supply a voice view; here it is
     * the tertiaryText slot.
     */
    override fun getVoiceView(): TextView {
        return binding.tertiaryText as AppCompatTextView
    }

    override fun getContentView(): View {
        return binding.content as LinearLayoutCompat
    }

    override fun avatarView(): ImageView {
        return binding.avatar as RoundedImageView
    }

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
        return binding.primaryText as AppCompatTextView
    }
}
