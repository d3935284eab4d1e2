/*
 * Bottom sheet of text options for a chat message, where each entry closes the sheet before
 * running the handler assigned to it. onPrepareView binds four required text views,
 * createCustomView shows the binding's root, and onStart attaches the click listeners. Handlers
 * are read at click time, so a null one leaves just the dismiss, and one entry never has a
 * handler.
 */
package ui.dialogs

import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.chat2.MsgActionHandler
import app.dialogs.BaseDialogFragment
import menubinding.MoreOptionsBinding
import views.ViewBinder

class MoreOptionsDialog : BaseDialogFragment() {

    lateinit var binding: MoreOptionsBinding
    /**
     * Each handler receives this dialog as its argument.
     */
    var onFirstOption: MsgActionHandler? = null
    var onSecondOption: MsgActionHandler? = null
    var onThirdOption: MsgActionHandler? = null

    override fun getLayoutResId() = 2131558548

    override fun usesInflatedLayout() = true

    override fun configureWindow(window: Window?) {
        window ?: return
        window.setWindowAnimations(2132018340)

        val params = window.attributes
        params.width = -1
        // Full width (-1, MATCH_PARENT) but only as tall as the content (-2, WRAP_CONTENT),
        // anchored to the bottom.
        params.height = -2
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun getThemeResId() = 2132018341

    override fun isCancelable() = true

    override fun createCustomView(): View = binding.root

    /**
     * Lookups run in order and stop at the first null; id then names that view in the thrown
     * exception.
     */
    override fun onPrepareView() {
        val view = layoutInflater.inflate(2131558548, null, false)
        // id is the view reported as missing when a lookup fails
        var id = 2131361950
        val firstView = ViewBinder.findChildView(view, 2131361950) as AppCompatTextView?
        if (firstView != null) {
            id = 2131361957
            val secondView = ViewBinder.findChildView(view, 2131361957) as AppCompatTextView?
            if (secondView != null) {
                id = 2131361998
                val thirdView = ViewBinder.findChildView(view, 2131361998) as AppCompatTextView?
                if (thirdView != null) {
                    id = 2131362027
                    val fourthView = ViewBinder.findChildView(view, 2131362027) as AppCompatTextView?
                    if (fourthView != null) {
                        binding = MoreOptionsBinding(
                            view as LinearLayoutCompat, firstView, secondView, thirdView, fourthView, 2
                        )
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Views are not wired in field order: firstView runs onFirstOption, fourthView runs
     * onSecondOption, thirdView runs onThirdOption, and secondView only dismisses.
     */
    override fun onStart() {
        super.onStart()
        binding.firstView.setOnClickListener {
            dismiss()
            onFirstOption?.invoke(this)
        }
        binding.fourthView.setOnClickListener {
            dismiss()
            onSecondOption?.invoke(this)
        }
        binding.thirdView.setOnClickListener {
            dismiss()
            onThirdOption?.invoke(this)
        }
        binding.secondView.setOnClickListener { dismiss() }
    }
}
