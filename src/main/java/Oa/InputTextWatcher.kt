package Oa

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obrolix.main.activity.UserLoginActivity

/**
 * Typing in one of the login inputs ([kind]: 0 phone, 1 email, 2 password, 3 code) hides that
 * input's error, shows the phone or email clear button while there is text, and turns the login
 * button back on.
 */
class InputTextWatcher(val activity: UserLoginActivity, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val binding = activity.binding
        val visible = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        when (kind) {
            0 -> {
                binding.tvAccountError.visibility = View.GONE
                binding.btnClearPhone.visibility = visible
            }
            1 -> {
                binding.tvAccountError.visibility = View.GONE
                binding.btnClearEmail.visibility = visible
            }
            2 -> binding.tvPasswordError.visibility = View.GONE
            else -> binding.tvCodeError.visibility = View.GONE
        }
        UserLoginActivity.resetLoginButton(activity)
    }
}
