/*
 * Updates the registration form as fields are edited, and the mode picks which field this watcher
 * serves. Modes 0 and 1 hide the error text and show the field's clear button only while the field
 * has text. Mode 2 enables the next button on any edit, and other modes switch the empty hint on
 * or off. All the work happens in onTextChanged; the before and after callbacks do nothing.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obrolix.main.activity.UserRegisterActivity

class RegisterTextWatcher(private val activity: UserRegisterActivity, private val mode: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
        when (mode) {
            0 -> {
                val userRegisterActivity = activity
                userRegisterActivity.binding.errorText.visibility = View.GONE
                if (s.toString().isEmpty()) {
                    userRegisterActivity.binding.clearButtonA.visibility = View.GONE
                } else {
                    userRegisterActivity.binding.clearButtonA.visibility = View.VISIBLE
                }
            }
            1 -> {
                val userRegisterActivity2 = activity
                userRegisterActivity2.binding.errorText.visibility = View.GONE
                if (s.toString().isEmpty()) {
                    userRegisterActivity2.binding.clearButtonB.visibility = View.GONE
                } else {
                    userRegisterActivity2.binding.clearButtonB.visibility = View.VISIBLE
                }
            }
            2 -> {
                val userRegisterActivity3 = activity
                // This runs on every change, including one that empties the field, so the button
                // stays enabled once any edit is made.
                userRegisterActivity3.binding.nextButton.applyColor(userRegisterActivity3.inputTextColor)
                userRegisterActivity3.binding.nextButton.isEnabled = true
                userRegisterActivity3.binding.hintLabel.visibility = View.GONE
            }
            else -> {
                val userRegisterActivity4 = activity
                userRegisterActivity4.binding.noticeText.visibility = View.GONE
                // This checks the CharSequence length directly instead of building a String, and
                // it gives the same result as modes 0 and 1.
                if (s.isEmpty()) {
                    userRegisterActivity4.binding.emptyHint.visibility = View.VISIBLE
                } else {
                    userRegisterActivity4.binding.emptyHint.visibility = View.GONE
                }
                // The bottom hint is hidden on every edit and is never shown again by this
                // watcher.
                userRegisterActivity4.binding.bottomHint.visibility = View.GONE
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    private fun onTextChangedRange(i: Int, i2: Int, i3: Int, charSequence: CharSequence) {
    }

    private fun onTextEdited(editable: Editable) {
    }
}
