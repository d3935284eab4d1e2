package emoji

import android.view.View
import android.widget.ImageView
import list.BaseViewHolder

/** A cell of the emoji panel: [imageView] (the inflated root) shows one emoji or the backspace key. */
class EmojiViewHolder(itemView: View) : BaseViewHolder(itemView) {
    lateinit var imageView: ImageView
}
