package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.R

/** View binding of the invite-code binding screen (layout 2131558433); app.clicks.SwitchingProvider builds it the same way. */
class ActivityBindInviterBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnNext: SuperTextView,
    @JvmField val ivClear: LinearLayoutCompat,
    @JvmField val ivScan: AppCompatImageView,
    @JvmField val rewardBtn: SuperTextView,
    @JvmField val etContent: AppCompatEditText,
    @JvmField val tvContent: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The explanation under the title; hidden once the user types. */
    val tipText: View get() = find(rootView, 2131363149)

    /** "Please enter an inviter code", shown while the input is empty. */
    val emptyHint: View get() = find(rootView, R.id.bind_inviter_empty_hint)

    /** A message line that any edit of the code hides. */
    val errorText: AppCompatTextView get() = find(rootView, R.id.bind_inviter_error_text)

    /** The row that shows the refusal when the server refuses the code (1401). */
    val errorLayout: View get() = find(rootView, R.id.bind_inviter_error_layout)

    /** The hint under the input, shown while it is empty. */
    val inputHint: View get() = find(rootView, R.id.bind_inviter_input_hint)

    /** The input with its scan button (2131362745). */
    val inviterCodeLayout: View get() = find(rootView, 2131362745)

    /** The folded row that opens the input again. */
    val inviterEntryLayout: View get() = find(rootView, R.id.bind_inviter_entry)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBindInviterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBindInviterBinding {
            val root = inflater.inflate(2131558433, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): ActivityBindInviterBinding {
            find<View>(root, 2131362394)
            find<View>(root, 2131362745)
            find<View>(root, 2131363149)
            find<View>(root, 2131363150)
            return ActivityBindInviterBinding(
                root as ConstraintLayout,
                find(root, 2131362064),
                find(root, 2131361996),
                find(root, 2131362037),
                find(root, 2131362230),
                find(root, 2131362272),
                find(root, 2131363066),
            )
        }
    }
}
