/*
 * Shows a centred dialog with one text view that setMessage updates. The layout is inflated lazily
 * on first use, so setMessage and createCustomView share the same view whichever runs first.
 */
package app.dynamic.dialog

import com.garrevex.phonelive.R
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import app.binding.ShadowTextBinding
import app.dialogs.BaseDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import com.lihang.ShadowLayout

class CenteredDialog : BaseDialogFragment() {

    /**
     * Created once and reused. The root must be a ShadowLayout whose first child is an
     * AppCompatTextView, or the casts throw.
     */
    private val binding: ShadowTextBinding by lazy {
        val root = layoutInflater.inflate(R.layout.layout_loading, null) as ShadowLayout
        ShadowTextBinding(root, root.getChildAt(0) as AppCompatTextView)
    }

    override fun getLayoutResId(): Int = R.layout.layout_loading

    override fun isCancelable(): Boolean = false

    override fun usesInflatedLayout(): Boolean = true

    /**
     * Unlike the confirm sheet's handler, this returns true without calling dismiss.
     */
    override fun handleBackKey(): Boolean = true

    override fun getThemeResId(): Int = 2132018341

    override fun createCustomView(): View = binding.root

    /** Shows [text] in the dialog (the wallet connection writes its countdown here). */
    fun setMessage(text: CharSequence) {
        binding.textView.text = text
    }

    override fun configureWindow(window: android.view.Window?) {
        window?.apply {
            setWindowAnimations(R.style.dialog_animation_fade)
            // WRAP_CONTENT on both axes with CENTER gravity sizes the window to its content and
            // centres it.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }
    }
}
