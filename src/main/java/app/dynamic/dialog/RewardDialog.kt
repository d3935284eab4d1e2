/*
 * Shows a bottom dialog with a points reward and a count, switching between a collapsed hint and
 * an expanded container with an action text. The caller sets count, rewardAmount (or points) and
 * dismissCallback before showing the dialog. onPrepareView builds binding, onStart fills the texts
 * and wires the clicks, and updateVisibility redraws whichever state expanded holds. Every way of
 * closing passes through onDismiss, which runs dismissCallback first.
 */
package app.dynamic.dialog

import com.garrevex.phonelive.R
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.dialogs.BaseDialogFragment
import app.layouts.RewardBinding
import app.media.AppUtils
import com.lihang.ShadowLayout

class RewardDialog : BaseDialogFragment() {
    lateinit var binding: RewardBinding
    /**
     * Starts collapsed. Only the frame click sets it to true and nothing here sets it back, so an
     * expanded dialog stays expanded until it closes.
     */
    @JvmField
    var expanded = false
    /**
     * Read only in onStart, as the format argument of watch_ads_progress, so later changes reach
     * the text only when onStart runs again.
     */
    var count = 0
    /**
     * Shown with a leading plus sign, so a value of 5 is displayed as +5.
     */
    var rewardAmount = 0
    /** [rewardAmount] under the name the sign-in answer sets. */
    var points: Int
        get() = rewardAmount
        set(value) { rewardAmount = value }
    /**
     * Runs on every dismissal, whether from the close button, the action text, a cancel or an
     * outside dismiss call. Its return value is ignored, and the default does nothing.
     */
    var dismissCallback: () -> Any? = {}

    override fun getThemeResId(): Int =
        R.style.dialog_transparent

    override fun getLayoutResId(): Int =
        R.layout.reward

    override fun usesInflatedLayout(): Boolean {
        return true
    }

    override fun createCustomView(): View? {
        return binding.root as ShadowLayout
    }

    /**
     * Collapsed shows the hint, removes the container entirely and hides actionText while keeping
     * its space. Expanded swaps the hint and the container and shows actionText.
     */
    fun updateVisibility() {
        if (expanded) {
            (binding.hintText as AppCompatTextView).setVisibility(View.GONE)
            (binding.container as LinearLayoutCompat).setVisibility(View.VISIBLE)
            (binding.actionText as AppCompatTextView).setVisibility(View.VISIBLE)
        } else {
            (binding.hintText as AppCompatTextView).setVisibility(View.VISIBLE)
            (binding.container as LinearLayoutCompat).setVisibility(View.GONE)
            (binding.actionText as AppCompatTextView).setVisibility(View.INVISIBLE)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the base class handles the dismissal.
        dismissCallback.invoke()
        super.onDismiss(dialog)
    }

    // Inflates the layout and binds its required child views.
    override fun onPrepareView() {
        // Uses the same lookup pattern as DynamicDialog: id tracks the child being checked, so the
        // exception names the first one missing. Nine children are checked, and seven of them go
        // into the binding.
        val view = layoutInflater.inflate(R.layout.reward, null, false)
        var id = 2131361963
        val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361963)
        if (closeButton != null) {
            id = 2131362858
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362858)
            if (frameLayout != null) {
                id = 2131362861
                val container = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362861)
                if (container != null) {
                    id = 2131363050
                    val countText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363050)
                    if (countText != null) {
                        id = 2131363097
                        val hintText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363097)
                        if (hintText != null) {
                            id = 2131363118
                            val actionText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363118)
                            if (actionText != null) {
                                id = 2131363119
                                val pointsText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363119)
                                if (pointsText != null) {
                                    id = 2131363120
                                    // These last two children must exist for the binding to be
                                    // built, but they are not passed into it.
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363120) != null) {
                                        id = 2131363127
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363127) != null) {
                                            binding = RewardBinding(
                                                view as ShadowLayout, closeButton, frameLayout, container,
                                                countText, hintText, actionText, pointsText, 1
                                            )
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names that child in the message.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        (binding.pointsText as AppCompatTextView).setText("+$rewardAmount")
        (binding.closeButton as AppCompatImageView).setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                dismiss()
            }
        })
        // Formatted with count on every onStart, so the text shows the value count holds at that
        // moment.
        val str: String =
            requireContext().getResources().getString(R.string.watch_ads_progress, count)
        (binding.countText as AppCompatTextView).setText(str)
        // Applies the current expanded state before the clicks are wired, so a restarted dialog
        // comes back in the layout it had.
        updateVisibility()
        (binding.frameLayout as FrameLayout).setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                // Setting the flag before calling updateVisibility is what makes the redraw show
                // the expanded state.
                expanded = true
                updateVisibility()
            }
        })
        (binding.actionText as AppCompatTextView).setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                // When canTriggerNow returns false, the tap is ignored and the dialog stays open.
                if (AppUtils.canTriggerNow()) {
                    dismiss()
                }
            }
        })
    }

    override fun isCancelable(): Boolean =
        true

    override fun configureWindow(window: Window?) {
        if (window != null) {
            // The window spans the full width, wraps its content height and sits at the bottom,
            // like OptionsDialog.
            window.setWindowAnimations(R.style.dialog_in_out)
            val params: WindowManager.LayoutParams = window.getAttributes()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.setAttributes(params)
        }
    }
}
