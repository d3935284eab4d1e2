/*
 * A ClickableSpan whose click behaviour and drawn style depend on an integer action, with the
 * target cast to the type that action expects. Actions 0 and 1 reset the inviter-code entry on the
 * bind or register screen, 2 forwards the click to the post adapter's link listener, and 3 runs a
 * LinkStyle's own action and colour. A target whose type does not match its action throws
 * ClassCastException when the cast runs.
 */
package app.ui.listeners

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.chat.holder.LinkStyle
import app.media.AppUtils
import app.post2.PostViewHolder
import com.obrolix.main.activity.BindInviterActivity
import com.obrolix.main.activity.UserRegisterActivity
import links.ClickTarget

class LinkClickSpan(
    private val action: Int,
    private val target: Any,
) : ClickableSpan() {
    /**
     * The ClickTarget constructor uses action 4, which falls into both else branches: the click
     * does nothing beyond the cast, and the text keeps the default span style.
     */
    constructor(target: ClickTarget) : this(4, target)

    override fun onClick(widget: View) {
        when (action) {
            0 -> {
                (target as BindInviterActivity).apply {
                    // Clears the code text, hides inviterCodeLayout and shows inviterEntryLayout
                    // again.
                    binding.etContent.setText(null)
                    binding.inviterCodeLayout.visibility = View.GONE
                    binding.inviterEntryLayout.visibility = View.VISIBLE
                }
            }

            1 -> {
                (target as UserRegisterActivity).apply {
                    binding.inviterCode.setText(null)
                    binding.inviterCodeLayout.visibility = View.GONE
                    binding.inviterEntryLayout.visibility = View.VISIBLE
                }
            }

            2 -> {
                (target as PostViewHolder).adapter.linkClickListener?.onClick(widget)
            }

            3 -> {
                // The LinkStyle action runs only when AppUtils.canTriggerNow() returns true;
                // otherwise the click is dropped, not deferred.
                if (AppUtils.canTriggerNow()) {
                    (target as LinkStyle).clickAction.invoke()
                }
            }

            else -> {
                // Only the type of the target is checked here; nothing else happens on click.
                target as ClickTarget
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (action) {
            0 -> {
                // super runs first so the base span styling is applied, and the colour and
                // underline set below then override it.
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#4C97FC")
                ds.isUnderlineText = false
            }

            1 -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#4C97FC")
                ds.isUnderlineText = false
            }

            2 -> {
                super.updateDrawState(ds)
                ds.color = -14210757
                ds.isUnderlineText = false
            }

            3 -> {
                super.updateDrawState(ds)
                ds.color = (target as LinkStyle).linkColor
                ds.isUnderlineText = false
            }

            else -> {
                super.updateDrawState(ds)
            }
        }
    }
}
