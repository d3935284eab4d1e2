package ui.dialogs

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.dialogs.BaseDialogFragment
import com.garrevex.phonelive.R

/**
 * Asks whether to recall a chat message. [timestamp] is the message's send time, 0 while the
 * message is not confirmed as sent. The positive answer runs [onConfirm] with this dialog and
 * whether the recall has to go to the IM SDK directly (an own message that is not confirmed as
 * sent); the cancel answer runs [onCancel] with this dialog, which closes it.
 */
class ChatMsgDialog : BaseDialogFragment() {

    var title: String? = null
    var isSelf: Boolean = false
    var timestamp: Long = 0L
    var onConfirm: ((Any?, Any?) -> Any?)? = null
    var onCancel: ((Any?) -> Any?)? = null

    override fun getLayoutResId(): Int = R.layout.dialog_confirm_choice

    override fun getThemeResId(): Int = R.style.BottomSheetDialogStyle

    override fun isCancelable(): Boolean = true

    override fun configureWindow(window: Window) {
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        val root = contentView ?: return
        root.findViewById<TextView>(R.id.confirm_choice_title).text = title
        root.findViewById<TextView>(R.id.confirm_choice_message).visibility = View.GONE
        val positive = root.findViewById<TextView>(R.id.confirm_choice_positive)
        positive.setText(R.string.dialog_confirm)
        positive.setOnClickListener {
            val action = onConfirm
            if (action != null) action.invoke(this, isSelf && timestamp == 0L) else dismiss()
        }
        root.findViewById<TextView>(R.id.confirm_choice_cancel).setOnClickListener {
            val action = onCancel
            if (action != null) action.invoke(this) else dismiss()
        }
    }
}
