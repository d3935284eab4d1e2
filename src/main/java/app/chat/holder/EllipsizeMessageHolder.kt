/*
 * Maps the base PostMessageHolder's view roles onto the generic slots of ChooseGroupImageBinding,
 * so each override picks the slot for a role: tertiaryText is the title, primaryText the user name
 * and secondaryText the time. The base class receives the fixed value 1 and the five callbacks.
 * The duration, video, voice and image roles are not overridden and keep the base implementation.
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
import com.obrolix.common.views.EllipsizeHeightTextView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import app.common.ChooseGroupImageBinding
import app.conversation2.ChatEventRouter
import app.conversation2.ChatEventRouter2
import app.layout.GroupInfoBinding

class EllipsizeMessageHolder(
    private val binding  : ChooseGroupImageBinding,
    rv: InterceptScrollingRecyclerView,
    onTitleClick: ChatEventRouter,
    onExtraClick: ChatEventRouter,
    onInfoClick: ChatEventRouter,
    onItemClick: ChatEventRouter,
    onItemLongClick: ChatEventRouter2
) : PostMessageHolder(binding, rv, onTitleClick, onExtraClick, onInfoClick, onItemClick, onItemLongClick, 1) {
    /**
     * The cast to EllipsizeHeightTextView throws ClassCastException if the layout puts another
     * widget class in this slot. Every override below casts in the same way.
     */
    override fun getTitleView(): TextView {
        return binding.tertiaryText as EllipsizeHeightTextView
    }

    override fun getAvatarView(): ImageView {
        return binding.roundedImage as RoundedImageView
    }

    override fun getUserNameView(): TextView {
        return binding.primaryText as EmojiTextView
    }

    override fun getContentView(): View {
        return binding.content as LinearLayoutCompat
    }

    override fun avatarView(): ImageView {
        return binding.avatar as RoundedImageView
    }

    override fun nicknameView(): TextView {
        // groupInfo is first cast to GroupInfoBinding to reach its nickname, ownerBadge and
        // infoLayout. All three group getters repeat this cast.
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
    var extraView: View? = null
}
