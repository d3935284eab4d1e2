/*
 * Reacts to typing in one of two fields of the wallet email bind and login screen; the int given
 * at construction picks the field. Any edit recolours and re-enables the login button and hides
 * that field's tip. For field 0 it also shows the clear button only while the field holds text.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity

class EmailBindTextWatcher(@JvmField val activity: WalletBindEmailAndLoginActivity, @JvmField val conversationId: Int) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, n: Int, n2: Int, n3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, n: Int, n2: Int, n3: Int) {
        val activity = activity
        val conversationId = conversationId
        // 0 means the field that owns tvEmailTip and the clear button; any other value is treated
        // as the code field.
        when (conversationId) {
            0 -> {
                val zERO_FLAG = WalletBindEmailAndLoginActivity.ZERO_FLAG
                activity.binding.btnLogin.setSolid(activity.activeTextColor)
                activity.binding.btnLogin.setEnabled(true)
                activity.binding.tvEmailTip.setVisibility(View.GONE)
                // Typing the first character shows the clear button; deleting the last character
                // hides it again.
                if (charSequence.toString().length == 0) {
                    activity.binding.clearButton.setVisibility(View.GONE)
                } else {
                    activity.binding.clearButton.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                val zERO_FLAG = WalletBindEmailAndLoginActivity.ZERO_FLAG
                activity.binding.btnLogin.setSolid(activity.activeTextColor)
                activity.binding.btnLogin.setEnabled(true)
                activity.binding.tvCodeTip.setVisibility(View.GONE)
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
    }
}
