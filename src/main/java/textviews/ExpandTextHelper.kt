package textviews

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Long descriptions shown folded: at most [maxLines] lines, the last one ending in "... " and the
 * [moreText] link in [linkColor]; a tap on the link shows the whole text and runs [onExpand].
 */
object ExpandTextHelper {

    @JvmStatic
    @JvmOverloads
    fun setExpandText(
        textView: TextView,
        text: String?,
        expanded: Boolean = false,
        onExpand: (() -> Any?)? = null,
        linkColor: Int = 0xFF5C7ECA.toInt(),
        moreText: String = "",
        onCollapse: (() -> Any?)? = null,
        ellipsis: String? = null,
        maxLines: Int = 3,
    ) {
        val full = text ?: ""
        textView.text = full
        if (expanded || full.isEmpty()) return
        textView.post {
            val layout = textView.layout ?: return@post
            if (layout.lineCount <= maxLines) return@post
            val dots = ellipsis ?: "... "
            val lineEnd = layout.getLineEnd(maxLines - 1)
            // Room for the dots and the link is taken from the end of the last kept line.
            var cut = lineEnd - dots.length - moreText.length
            if (cut < 0) cut = 0
            val folded = SpannableStringBuilder(full.substring(0, cut).trimEnd())
            folded.append(dots)
            val start = folded.length
            folded.append(moreText)
            folded.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    textView.text = full
                    onExpand?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, start, folded.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = folded
            if (onCollapse != null) onCollapse()
        }
    }
}
