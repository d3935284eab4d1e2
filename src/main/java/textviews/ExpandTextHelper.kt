/*
 * Renders a TextView in a collapsed or an expanded state and switches by calling setExpandText
 * again from the link's click, passing every argument unchanged except expanded. The collapsed
 * state needs the laid-out text, so it sets the full text first and trims it in a posted step;
 * appendLink is the one place links are styled and made clickable.
 */
package textviews

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Collapsible description text: the text is cut to [MAX_LINES] lines with "…" and a [moreText] link
 * in [linkColor]; tapping the link shows the whole text (and [lessText], when given, collapses it
 * again). [onExpand]/[onCollapse] are told of each switch; [flags] is kept for the caller's use.
 */
object ExpandTextHelper {
    private const val MAX_LINES = 3

    @JvmStatic
    fun setExpandText(
        view: TextView, text: String?, expanded: Boolean, lessText: String?, linkColor: Int,
        moreText: String?, onExpand: (() -> Unit)?, onCollapse: (() -> Unit)?, flags: Int
    ) {
        val full = text ?: ""
        // Without LinkMovementMethod the ClickableSpan links would be drawn but would not react to
        // taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        if (expanded) {
            val sb = SpannableStringBuilder(full)
            if (!lessText.isNullOrEmpty()) {
                appendLink(sb, " $lessText", linkColor) {
                    onCollapse?.invoke()
                    setExpandText(view, text, false, lessText, linkColor, moreText, onExpand, onCollapse, flags)
                }
            }
            view.text = sb
            return
        }
        view.text = full
        // Line counts exist only after layout, so trimming waits for a posted step; text of three
        // lines or fewer is left whole.
        view.post {
            val layout = view.layout ?: return@post
            if (layout.lineCount <= MAX_LINES) return@post
            val more = "… " + (moreText ?: "")
            // Starts at the end of the third line and drops one character at a time until that
            // line's text plus "… more" fits the width; for example, 280px of text plus a 60px
            // suffix in a 300px view keeps trimming until the sum is at most 300.
            var end = layout.getLineEnd(MAX_LINES - 1)
            val width = layout.width.toFloat()
            while (end > 0) {
                val lineStart = layout.getLineStart(MAX_LINES - 1)
                val lastLine = full.substring(lineStart, end).trimEnd('\n')
                if (view.paint.measureText(lastLine + more) <= width) break
                end--
            }
            val sb = SpannableStringBuilder(full.substring(0, end).trimEnd('\n'))
            appendLink(sb, more, linkColor) {
                onExpand?.invoke()
                setExpandText(view, text, true, lessText, linkColor, moreText, onExpand, onCollapse, flags)
            }
            view.text = sb
        }
    }

    private fun appendLink(sb: SpannableStringBuilder, link: String, color: Int, onClick: () -> Unit) {
        val start = sb.length
        sb.append(link)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
