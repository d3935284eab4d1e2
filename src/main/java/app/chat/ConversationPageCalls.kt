package app.chat

import app.conversation2.ConversationAdapter
import com.garrevex.phonelive.bean.ConversationEntity

/**
 * A loaded page of conversations replaces the adapter's list (queued on its event channel like
 * ConversationAdapter.applyChanges); [callback] runs once the rows were told.
 */
internal fun ConversationAdapter.submitPage(
    list: List<ConversationEntity>,
    redrawAll: Boolean,
    callback: (() -> Any?)?,
) = applyChanges(list.toList(), redrawAll, callback?.let { cb -> { cb(); Unit } })
