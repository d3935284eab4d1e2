/*
 * Binds a location message into the compact bubble layout, filling title and details text from the
 * message's location extension after the base class binding runs. Each view accessor hands the
 * base class a view from the same CompactLocationMsgBinding given to the constructor, so casting
 * binding back to that type holds. Unlike LocationBubbleHolder it binds no header, so only the
 * avatar, time, map and content views are overridden here.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.chat.binding.CompactLocationMsgBinding
import app.conversation2.ChatEventRouterAlt
import app.conversation2.ChatMsgDispatcher
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

class CompactLocationBubbleHolder(
    compactBinding: CompactLocationMsgBinding,
    rv: InterceptScrollingRecyclerView,
    firstRouter: ChatEventRouterAlt,
    secondRouter: ChatEventRouterAlt,
    firstDispatcher: ChatMsgDispatcher,
    secondDispatcher: ChatMsgDispatcher
) : LocationMsgViewHolder(compactBinding, rv, firstRouter, secondRouter, firstDispatcher, secondDispatcher) {
    private val avatarView: ImageView = compactBinding.avatar
    private val timeView: TextView = compactBinding.timeText
    private val statusView: View = compactBinding.statusIndicator

    override fun bindContent(entity: ChatMsgEntity) {
        super.bindContent(entity)
        val ext = entity.locationExt()
        // The cast succeeds because the constructor passes compactBinding up as the base class
        // binding.
        val compactBinding = binding as CompactLocationMsgBinding
        compactBinding.titleText.setText(ext.title)
        compactBinding.detailsText.setText(ext.details)
    }

    override fun getMapImageView(): AppCompatImageView {
        return (binding as CompactLocationMsgBinding).mapImage
    }

    override fun getContentView(): View {
        return (binding as CompactLocationMsgBinding).card
    }

    override fun avatarView(): ImageView {
        return avatarView
    }

    override fun timeView(): TextView {
        return timeView
    }

    override fun timeContainer(): View {
        return statusView
    }
}
