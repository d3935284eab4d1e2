package app.quote

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R

/** View binding of the quoted-message section of a message row. */
class QuoteBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val quoteLayout: View,
    @JvmField val quoteText: TextView,
    @JvmField val quoteTag: View
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        /** Finds the quote views inside an inflated quote section. */
        @JvmStatic
        fun bind(root: ConstraintLayout): QuoteBinding = QuoteBinding(
            root,
            root.findViewById(R.id.quote_layout),
            root.findViewById(R.id.quote_text),
            root.findViewById(R.id.quote_tag)
        )
    }
}
