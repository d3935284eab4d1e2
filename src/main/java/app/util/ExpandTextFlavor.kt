package app.util

import android.widget.TextView
import textviews.ExpandTextHelper

/** A profile signature folded to three lines with a "more" link; see [ExpandTextHelper.setExpandText]. */
fun mapActivityFlavor(
    textView: TextView,
    text: String?,
    expanded: Boolean,
    lessText: String?,
    linkColor: Int,
    moreText: String,
) {
    ExpandTextHelper.setExpandText(textView, text, expanded, lessText, linkColor, moreText, null, null, 0)
}
