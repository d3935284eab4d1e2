/*
 * A clickable text span that, on tap, either opens its url with an ACTION_VIEW intent or starts an
 * e-mail to it. It draws the link with the given color and underline setting.
 */
package app.media

import app.R

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

// kind 0 opens the url in a viewer; any other kind starts an e-mail to it.
class LinkSpan(
    val view: TextView,
    val url: String,
    val color: Int,
    val underline: Boolean,
    val kind: Int,
) : ClickableSpan() {

    /**
     * The e-mail branch checks for a handling app; kind 0 starts the viewer intent and ignores a
     * missing viewer.
     */
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                // Uses the stored view's context, not the tapped widget's.
                val context = view.context
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            else -> {
                val context = view.context
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:$url")
                // Checking resolveActivity first means no exception can occur here, unlike the
                // kind 0 branch, which catches one.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    AppUtils.showToastById(R.string.no_email_app)
                }
            }
        }
    }

    /**
     * Both kinds draw the same way: super applies the default link style, then color and underline
     * replace it.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = underline
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = underline
            }
        }
    }
}
