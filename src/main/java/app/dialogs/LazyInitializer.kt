package app.dialogs

import androidx.recyclerview.widget.DiffUtil
import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Values made on first use by the dialogs; kinds 15 (forward sheet) and 16 (share sheet) make the
 * row comparison of their conversation list: the same conversation id is the same row, and it
 * is redrawn when its name or avatar changed.
 */
class LazyInitializer(private val kind: Int) : () -> DiffUtil.ItemCallback<ConversationEntity> {
    override fun invoke(): DiffUtil.ItemCallback<ConversationEntity> = when (kind) {
        15, 16 -> object : DiffUtil.ItemCallback<ConversationEntity>() {
            override fun areItemsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity): Boolean =
                oldItem.displayName() == newItem.displayName() && oldItem.avatar == newItem.avatar
        }
        else -> throw IllegalArgumentException("LazyInitializer kind $kind")
    }
}
