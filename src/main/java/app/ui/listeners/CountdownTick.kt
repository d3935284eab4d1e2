package app.ui.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.obrolix.main.activity.UserRegisterActivity

/**
 * Posted after a verification code is sent on the sign-up screen: kind 1 puts the focus in the
 * code input and opens the keyboard, so the code can be typed at once.
 */
class CountdownTick(private val activity: UserRegisterActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val input = activity.binding.secondInput
                input.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
