/*
 * Builds a bottom sheet from the options layout and wires its three buttons each time the dialog
 * is shown. binding is created lazily on first use, and createCustomView hands its root to the
 * base dialog. presenter, set directly or through positiveHandler, decides what the first button
 * does.
 */
package app.dynamic.dialog

import com.garrevex.phonelive.R
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.binding.OptionsBinding
import app.chat.ActionRunner
import app.dialogs.BaseDialogFragment

/**
 * Bottom sheet with three buttons: the first runs presenter (which closes the sheet once its work
 * is done), or only dismisses when there is none; the other two only dismiss.
 */
class OptionsDialog : BaseDialogFragment() {
    /**
     * Inflated on first access and then kept, so createCustomView and onDialogShown work on the
     * same view tree.
     */
    val binding: OptionsBinding by lazy {
        OptionsBinding.inflate(layoutInflater)
    }
    /**
     * JvmField exposes this as a plain field to Java callers. When it is null, the first button
     * only dismisses.
     */
    @JvmField
    var presenter: ActionRunner? = null

    /** [presenter] under the name the unblock confirm sets. */
    var positiveHandler: ActionRunner?
        get() = presenter
        set(value) {
            presenter = value
        }

    override fun getThemeResId(): Int =
        R.style.dialog_transparent_no_bg

    override fun getLayoutResId(): Int =
        R.layout.options

    override fun usesInflatedLayout(): Boolean {
        return true
    }

    override fun createCustomView(): View? {
        return binding.root
    }

    override fun isCancelable(): Boolean =
        true

    override fun onDialogShown() {
        binding.button0.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                // dismiss runs when presenter is null or when invoke returns null, so a runner
                // that returns a non-null value must close the sheet itself.
                presenter?.invoke() ?: dismiss()
            }
        })
        binding.button1.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                dismiss()
            }
        })
        binding.button2.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                dismiss()
            }
        })
    }

    override fun configureWindow(window: Window?) {
        if (window != null) {
            // Uses the same window setup as RewardDialog: full width, content height, anchored to
            // the bottom with the dialog_in_out animations.
            window.setWindowAnimations(R.style.dialog_in_out)
            val params: WindowManager.LayoutParams = window.getAttributes()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.setAttributes(params)
        }
    }
}
