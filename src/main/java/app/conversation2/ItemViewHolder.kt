package app.conversation2

import android.view.View
import com.garrevex.phonelive.bean.ConversationEntity
import list.BaseViewHolder

/**
 * A conversation row of a pick/share list: a tap on it (EntityClickListener) hands its
 * conversation to [onClickItem].
 */
class ItemViewHolder(
    itemView: View,
    @JvmField val onClickItem: (ConversationEntity) -> Any?,
) : BaseViewHolder(itemView)
