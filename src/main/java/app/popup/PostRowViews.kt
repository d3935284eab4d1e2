package app.popup

import android.widget.TextView
import app.post2.PostViewHolder

/* The views of a post row by the names the translate step (MultiClickListener kind 7) uses. */

val PostViewHolder.titleView: TextView get() = titleText

val PostViewHolder.contentView: TextView get() = contentText

/** The row's translate / show-original button. */
val PostViewHolder.translateView: TextView get() = shareButton
