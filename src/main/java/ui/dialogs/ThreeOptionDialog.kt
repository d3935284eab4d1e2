/*
 * Bottom sheet with three text entries for a chat message: two close the sheet and then run a
 * handler, and one only closes it. onPrepareView binds the three required views, createCustomView
 * shows the binding's root, and onStart sets the click listeners. Handlers are read when tapped,
 * so a null one leaves only the dismiss.
 */
package ui.dialogs

import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.chat2.MsgActionHandler
import app.dialogs.BaseDialogFragment
import listbinding.ItemBinding
import views.ViewBinder

class ThreeOptionDialog : BaseDialogFragment() {

    lateinit var binding: ItemBinding
    /**
     * Each handler receives this dialog when its entry is tapped.
     */
    var onFirstOption: MsgActionHandler? = null
    var onSecondOption: MsgActionHandler? = null

    override fun getLayoutResId() = 2131558552

    override fun usesInflatedLayout() = true

    override fun configureWindow(window: Window?) {
        window ?: return
        window.setWindowAnimations(2132018340)

        val params = window.attributes
        params.width = -1
        // Full width, content height (-2, WRAP_CONTENT), at the bottom edge.
        params.height = -2
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun getThemeResId() = 2132018341

    override fun isCancelable() = true

    override fun createCustomView(): View = binding.root

    /**
     * Stops at the first null lookup; id then names that view in the exception.
     */
    override fun onPrepareView() {
        val view = layoutInflater.inflate(2131558552, null, false)
        // id is the view reported as missing when a lookup fails
        var id = 2131361957
        val firstView = ViewBinder.findChildView(view, 2131361957) as AppCompatTextView?
        if (firstView != null) {
            id = 2131361977
            val secondView = ViewBinder.findChildView(view, 2131361977) as AppCompatTextView?
            if (secondView != null) {
                id = 2131362033
                val thirdView = ViewBinder.findChildView(view, 2131362033) as AppCompatTextView?
                if (thirdView != null) {
                    binding = ItemBinding(view as LinearLayoutCompat, firstView, secondView, thirdView, 17)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Wired in reverse of field order: thirdView runs onFirstOption, secondView runs
     * onSecondOption, and firstView only dismisses.
     */
    override fun onStart() {
        super.onStart()
        (binding.thirdView as AppCompatTextView).setOnClickListener {
            dismiss()
            onFirstOption?.invoke(this)
        }
        (binding.secondView as AppCompatTextView).setOnClickListener {
            dismiss()
            onSecondOption?.invoke(this)
        }
        (binding.firstView as AppCompatTextView).setOnClickListener { dismiss() }
    }
}
