/*
 * Binds a location message into the full bubble layout, which adds a header bound from an included
 * layout on top of what the compact variant shows. The init block binds the header once per holder
 * and keeps three of its views, which the group owner, group info and nickname accessors then
 * return to the base class. bindContent runs the base binding first, then writes title and details
 * from the message's location extension.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView

import app.layout.GroupInfoBinding as ItemBinding
import app.chat.binding.LocationMsgBinding
import app.conversation2.ChatEventRouterAlt
import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

class LocationBubbleHolder(
    locationBinding: LocationMsgBinding,
    rv: InterceptScrollingRecyclerView,
    firstRouter: ChatEventRouterAlt,
    secondRouter: ChatEventRouterAlt,
    thirdRouter: ChatEventRouterAlt,
    fourthRouter: ChatEventRouterAlt
) : LocationMsgViewHolder(locationBinding, rv, firstRouter, secondRouter, thirdRouter, fourthRouter) {
    private val avatarView: ImageView = locationBinding.avatar
    private val timeView: TextView = locationBinding.timeText
    private val statusView: View = locationBinding.statusIndicator
    private val contentLayout: View
    private val textView: TextView
    private val copyButton: View

    init {
        // The header views come from an included layout bound separately.
        val itemBinding = ItemBinding.bind(locationBinding.header.root as ConstraintLayout)
        contentLayout = itemBinding.infoLayout as ConstraintLayout
        textView = itemBinding.nickname as EmojiTextView
        // copyButton holds the header's ownerBadge view and is what groupOwnerView returns.
        copyButton = itemBinding.ownerBadge as SuperTextView
    }

    override fun bindContent(entity: ChatMsgEntity) {
        super.bindContent(entity)
        val ext = entity.locationExt()
        // The cast holds because locationBinding is the object handed to the base constructor as
        // binding.
        val locationBinding = binding as LocationMsgBinding
        locationBinding.titleText.setText(ext.title)
        locationBinding.detailsText.setText(ext.details)
    }

    override fun getMapImageView(): AppCompatImageView {
        return (binding as LocationMsgBinding).mapImage
    }

    override fun getContentView(): View {
        return (binding as LocationMsgBinding).card
    }

    override fun avatarView(): ImageView {
        return avatarView
    }

    override fun groupOwnerView(): View {
        return copyButton
    }

    override fun groupInfoView(): View {
        return contentLayout
    }

    override fun nicknameView(): TextView {
        return textView
    }

    override fun timeView(): TextView {
        return timeView
    }

    override fun timeContainer(): View {
        return statusView
    }
}
