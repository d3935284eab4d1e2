package ui.dialogs

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garrevex.phonelive.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Long-press menu of a conversation row: pin/unpin, mute/unmute and delete. Each row hands this
 * dialog to its action, which closes it: [switchedCallback](dialog, pin) pins or unpins,
 * [postActionHandler](dialog, mute) sets the receive option, [actionHandler](dialog) deletes.
 * The mute row is hidden for groups whose UI is blocked ([needBlockUi]).
 */
class ConversationMenuDialog : BottomSheetDialogFragment() {

    var pinned = false
    var needBlockUi = false
    var notDisturbStatus = false
    var switchedCallback: ((Any?, Any?) -> Any?)? = null
    var postActionHandler: ((Any, Any) -> Any?)? = null
    var actionHandler: ((Any?) -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        fun row(textRes: Int, onClick: () -> Unit) {
            val item = TextView(context)
            item.setText(textRes)
            item.gravity = Gravity.CENTER
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            item.setTextColor(0xFF10101D.toInt())
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, resources.displayMetrics).toInt()
            item.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            item.setOnClickListener { onClick() }
            root.addView(item)
        }
        row(if (pinned) R.string.unpin else R.string.pin) { switchedCallback?.invoke(this, !pinned) }
        if (!needBlockUi) {
            row(if (notDisturbStatus) R.string.com_conversation_unmute else R.string.com_conversation_mute) {
                postActionHandler?.invoke(this, !notDisturbStatus)
            }
        }
        row(R.string.delete) { actionHandler?.invoke(this) }
        return root
    }

    /** Closes the menu; [allowStateLoss] as in dismissAllowingStateLoss. */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
