package ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrevex.phonelive.R

/**
 * Bottom menu of the private chat info screen (UserInfoClickListener "more"): up to four rows, each
 * handing this dialog to its callback. The first row clears the history, the last one cancels; the
 * two middle rows show only when given a text.
 */
class BottomMenuDialog : DialogFragment() {
    var onFirstItem: ((Any?) -> Any?)? = null
    var onSecondItem: ((Any?) -> Any?)? = null
    var onThirdItem: ((Any?) -> Any?)? = null
    var onFourthItem: ((Any?) -> Any?)? = null

    var firstText: CharSequence? = null
    var secondText: CharSequence? = null
    var thirdText: CharSequence? = null
    var fourthText: CharSequence? = null

    /** = isCancelable (false: the menu closes only through one of its rows). */
    var cancelable: Boolean
        @JvmName("cancelableValue") get() = isCancelable
        @JvmName("cancelableSet") set(value) { isCancelable = value }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        fun row(text: CharSequence?, callback: ((Any?) -> Any?)?) {
            if (text.isNullOrEmpty()) return
            list.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setOnClickListener { callback?.invoke(this@BottomMenuDialog) ?: dismiss() }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        row(firstText ?: getString(R.string.menu_clear_history), onFirstItem)
        row(secondText, onSecondItem)
        row(thirdText, onThirdItem)
        row(fourthText ?: getString(R.string.cancel_action), onFourthItem)
        return Dialog(context).apply {
            setContentView(list)
            window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
