/*
 * Base holder for location messages, with the avatar turned off. Binding reads latitude and
 * longitude and queues a StaticMapLoader on the map view, so it runs after the current bind
 * returns. It also wires a click on the whole row and a long click on the content view. menuItems
 * holds a single popup button with id 1, and recyclerView is kept alongside it.
 */
package app.chat.holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.media.LocalizedStrings
import app.post2.ItemLongClickListener as LongClickHandler
import app.conversation2.ChatMessageViewHolder
import app.popup.MultiClickListener as ItemClickHandler
import app.chat.holder.StaticMapLoader as LocationPreviewTask
import app.popup.PopupButton
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

abstract class LocationMsgViewHolder constructor(binding: ViewBinding, rv: InterceptScrollingRecyclerView, clickAction: (Any?) -> Any?, longClickAction: (Any?) -> Any?, val openLocationAction: (Any?) -> Any?, val deleteAction: (Any?) -> Any?) : ChatMessageViewHolder(binding, clickAction, longClickAction) {
    val recyclerView: InterceptScrollingRecyclerView
    val menuItems: List<PopupButton>

    init {
        recyclerView = rv
        menuItems = listOf(PopupButton(1, 2131231313, -1, LocalizedStrings.getString(2131952350)))
    }

    override fun bindContent(entity: ChatMsgEntity) {
        val ext = entity.locationExt()
        val lat = ext.lat
        val lng = ext.lng
        getMapImageView().post(LocationPreviewTask(lat, lng, this))
        binding.root.setOnClickListener(ItemClickHandler(20, this, entity))
        getContentView().setOnLongClickListener(LongClickHandler(5, this, entity))
    }

    override fun isAvatarEnabled(): Boolean = false

    abstract fun getContentView(): View
    abstract fun getMapImageView(): AppCompatImageView
}
