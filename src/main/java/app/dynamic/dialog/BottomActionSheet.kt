package app.dynamic.dialog

import com.garrevex.phonelive.R
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import app.dialogs.BaseDialogFragment
import app.ui.listeners.CreatePostAction

import com.google.firebase.messaging.SheetBinding

import views.ViewLookup

/**
 * A custom [BaseDialogFragment] displaying a bottom action sheet.
 *
 * Clicking the option views triggers the corresponding callback:
 *
 * - **First option** ([onFirstAction]): triggered when the upper container is clicked.
 * - **Second option** ([onSecondAction]): triggered when the lower container or the text view is clicked.
 */
class BottomActionSheet : BaseDialogFragment() {

    /** Binding instance providing access to layout views */
    lateinit var binding: SheetBinding

    /** Callback invoked when the first option is clicked */
    @JvmField
    var onFirstAction: CreatePostAction? = null

    /** Callback invoked when the second option is clicked */
    @JvmField
    var onSecondAction: CreatePostAction? = null

    /**
     * Override getter to return the actual layout resource ID for the dialog.
     */
    override fun getLayoutResId(): Int = R.layout.sheet_bottom_action

    /**
     * Override getter to return the ID of the custom dialog theme.
     */
    override fun getThemeResId(): Int = R.style.dialog_app_launcher

    /**
     * Override getter indicating the dialog is not cancelable.
     */
    override fun isCancelable(): Boolean = false

    /** Sets up the click listeners for the options. */
    override fun onResume() {
        // The called flag is set before the listeners are attached.
        super.onResume()

        (binding.primaryView as LinearLayoutCompat).setOnClickListener() { onFirstAction?.invoke() }
        (binding.secondaryView as LinearLayoutCompat).setOnClickListener() { onSecondAction?.invoke() }
        (binding.leadingView as AppCompatTextView).setOnClickListener() { onSecondAction?.invoke() }
    }

    override fun usesInflatedLayout(): Boolean = true

    override fun onPrepareView() {
        // Views are checked in this order and id tracks the current one, so the exception names
        // the first missing view.
        val view = layoutInflater.inflate(R.layout.sheet_bottom_action, null, false)
        var id = 2131361954
        val textView = ViewLookup.findChild(view, 2131361954) as AppCompatTextView?
        if (textView != null) {
            id = 2131361984
            val firstContainer = ViewLookup.findChild(view, 2131361984) as LinearLayoutCompat?
            if (firstContainer != null) {
                id = 2131362035
                val secondContainer = ViewLookup.findChild(view, 2131362035) as LinearLayoutCompat?
                if (secondContainer != null) {
                    // binding is lateinit, so onPrepareView must run before onViewCreated or
                    // createCustomView, or they throw.
                    binding = SheetBinding(view as LinearLayoutCompat, textView, firstContainer, secondContainer, 16)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCustomView(): View {
        return binding.root as LinearLayoutCompat
    }

    override fun configureWindow(window: android.view.Window?) {
        window?.apply {
            setWindowAnimations(R.style.dialog_animation_slide_up)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }
}
