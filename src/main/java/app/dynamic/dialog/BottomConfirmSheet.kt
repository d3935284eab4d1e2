package app.dynamic.dialog

import com.garrevex.phonelive.R
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.chat.ChatActionFunction
import app.dialogs.BaseDialogFragment
import app.ui.listeners.CreatePostAction

import com.coorchice.library.SuperTextView
import com.google.firebase.messaging.SheetBinding

import views.ViewLookup

/**
 * A [BaseDialogFragment] implementation displaying a bottom sheet allowing users
 * to confirm or cancel an action.
 *
 * - An **Action Button**, which triggers [actionListener] when clicked.
 * - A **Close Button**, which invokes [onDismiss] and dismisses the sheet.
 *
 * @property binding Holds view bindings for layout references.
 * @property onDismiss Callback triggered upon dismissal.
 * @property actionListener Callback executed when the primary action button is clicked.
 */
class BottomConfirmSheet : BaseDialogFragment() {

    /** Binding for view elements */
    lateinit var binding: SheetBinding

    /** Callback invoked upon dismissal */
    @JvmField
    var onDismiss: (() -> Any?)? = null

    /** Callback executed when the primary action button is clicked */
    @JvmField
    var actionListener: (() -> Any?)? = null

    /**
     * Override getter to return the actual layout resource ID for the dialog content.
     */
    override fun getLayoutResId(): Int = R.layout.sheet_confirm
    
    /**
     * Override getter indicating the dialog is not cancelable.
     */
    override fun isCancelable(): Boolean = false
    
    /**
     * Override getter to return the ID of the custom dialog theme.
     */
    override fun getThemeResId(): Int = R.style.dialog_app_view
    
    /**
     * Override getter indicating this dialog uses an inflated layout.
     */
    override fun usesInflatedLayout(): Boolean = true

    /**
     * Intercepts back presses: calls [onDismiss] and dismisses the sheet.
     */
    override fun handleBackKey(): Boolean {
        // Back always consumes the event: it closes the sheet the same way as both close controls.
        onDismiss?.invoke()
        dismiss()
        return true
    }

    override fun onPrepareView() {
        val view = layoutInflater.inflate(R.layout.sheet_confirm, null, false)
        var id = 2131361963
        val closeIcon = ViewLookup.findChild(view, 2131361963) as AppCompatImageView?
        if (closeIcon != null) {
            id = 2131362003
            val actionButton = ViewLookup.findChild(view, 2131362003) as SuperTextView?
            if (actionButton != null) {
                id = 2131362018
                val closeButton = ViewLookup.findChild(view, 2131362018) as SuperTextView?
                if (closeButton != null) {
                    id = 2131362541
                    // These three views are only checked for presence; a missing one aborts
                    // inflation even though it is not bound.
                    if ((ViewLookup.findChild(view, 2131362541) as AppCompatImageView?) != null) {
                        id = 2131363066
                        if ((ViewLookup.findChild(view, 2131363066) as AppCompatTextView?) != null) {
                            id = 2131363127
                            if ((ViewLookup.findChild(view, 2131363127) as AppCompatTextView?) != null) {
                                // Argument order places closeIcon as leadingView, actionButton as
                                // primaryView and closeButton as secondaryView, which
                                // onViewCreated relies on.
                                binding = SheetBinding(view as ConstraintLayout, closeIcon, actionButton, closeButton,
                                    17)
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCustomView(): View {
        return binding.root as ConstraintLayout
    }

    override fun onResume() {
        super.onResume()

        (binding.leadingView as AppCompatImageView).setOnClickListener {
            onDismiss?.invoke()
            dismiss()
        }

        (binding.primaryView as SuperTextView).setOnClickListener {
            // The action button leaves the sheet open; dismissal is left to the listener.
            actionListener?.invoke()
        }

        (binding.secondaryView as SuperTextView).setOnClickListener {
            onDismiss?.invoke()
            dismiss()
        }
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
