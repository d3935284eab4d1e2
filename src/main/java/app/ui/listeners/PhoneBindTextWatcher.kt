/*
 * Reacts to typing in one of two fields of the wallet phone bind and login screen; the int given
 * at construction picks the field. Any edit recolours and re-enables the submit button and hides
 * that field's tip. For field 0 it also shows the clear button only while the field holds text.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity

class PhoneBindTextWatcher(@JvmField val activity: WalletBindPhoneAndLoginActivity, @JvmField val conversationId: Int) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, n: Int, n2: Int, n3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, n: Int, n2: Int, n3: Int) {
        val activity = activity
        val conversationId = conversationId
        // 0 means the field that owns tvPhoneTip and the clear button; any other value is treated
        // as the code field.
        when (conversationId) {
            0 -> {
                val nO_FLAG = WalletBindPhoneAndLoginActivity.NO_FLAG
                activity.binding.btnSubmit.setSolid(activity.textColor)
                activity.binding.btnSubmit.setEnabled(true)
                activity.binding.tvPhoneTip.setVisibility(View.GONE)
                // Typing the first character shows the clear button; deleting the last character
                // hides it again.
                if (charSequence.toString().length == 0) {
                    activity.binding.clearButton.setVisibility(View.GONE)
                } else {
                    activity.binding.clearButton.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                val nO_FLAG = WalletBindPhoneAndLoginActivity.NO_FLAG
                activity.binding.btnSubmit.setSolid(activity.textColor)
                activity.binding.btnSubmit.setEnabled(true)
                activity.binding.tvCodeTip.setVisibility(View.GONE)
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
    }
}
