/*
 * A two-answer confirm dialog that fills the shared choice layout from fields set before it shows.
 * showConfirm, or the companion's static show for Java callers, stores the title, message, button
 * text and both callbacks, then shows the fragment under the tag "ConfirmDialog". onStart later
 * copies those fields into the views, so they must be set before the dialog starts. The positive
 * button falls back to dismiss when no confirm action is set. The cancel button dismisses first
 * and only then calls onCancel.
 */
package ui.dialogs

import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialogs.BaseDialogFragment
import com.garrevex.phonelive.R

/**
 * A question with a title, a message and two answers. The positive answer runs [onConfirm] and
 * the cancel answer [onCancel], each handed this dialog, which they close when they are done.
 */
class ConfirmDialog : BaseDialogFragment() {

    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var onConfirm: ((Any?) -> Any?)? = null
    var onCancel: ((Any?) -> Any?)? = null

    override fun getLayoutResId(): Int = R.layout.dialog_confirm_choice

    override fun getThemeResId(): Int = R.style.BottomSheetDialogStyle

    override fun isCancelable(): Boolean = true

    /**
     * Sizes the window to its content and centres it on the screen.
     */
    override fun configureWindow(window: Window) {
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    /**
     * onStart runs each time the dialog becomes visible, so the views are refilled from the
     * current field values every time.
     */
    override fun onStart() {
        super.onStart()
        // Without a content view nothing is bound, and neither button gets a click listener.
        val root = contentView ?: return
        root.findViewById<TextView>(R.id.confirm_choice_title).text = title
        root.findViewById<TextView>(R.id.confirm_choice_message).text = message
        val positive = root.findViewById<TextView>(R.id.confirm_choice_positive)
        positive.text = positiveText
        positive.setOnClickListener {
            // The callback is read at click time, so one assigned after onStart still runs.
            val action = onConfirm
            if (action != null) action.invoke(this) else dismiss()
        }
        root.findViewById<TextView>(R.id.confirm_choice_cancel).setOnClickListener {
            dismiss()
            // onCancel receives a dialog that is already dismissing.
            onCancel?.invoke(this)
        }
    }

    /** Fills the dialog and shows it on [fragmentManager]. */
    fun showConfirm(
        fragmentManager: FragmentManager,
        title: String?,
        message: String?,
        positiveText: String?,
        onConfirm: (Any?) -> Any?,
        onCancel: (Any?) -> Any?,
    ) {
        this.title = title
        this.message = message
        this.positiveText = positiveText
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        show(fragmentManager, "ConfirmDialog")
    }

    companion object {
        @JvmStatic
        fun show(
            dialog: ConfirmDialog,
            fragmentManager: FragmentManager,
            title: String?,
            message: String?,
            positiveText: String?,
            onConfirm: (Any?) -> Any?,
            onCancel: (Any?) -> Any?,
        ) = dialog.showConfirm(fragmentManager, title, message, positiveText, onConfirm, onCancel)
    }
}
