/*
 * Watches one of ModifyPwdActivity's password fields, chosen by action: 0 is the old field, 1 the
 * new field and any other value the confirm field. On every change it hides that field's error tip
 * and shows the field's eye button only while the field has text. This undoes the tips shown by
 * ModifyPwdClickListener's validation.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obrolix.main.activity.ModifyPwdActivity

class ModifyPwdTextWatcher(
    private val activity: ModifyPwdActivity,
    private val action: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (action) {
            0 -> {
                activity.binding.oldPwdTip.visibility = View.GONE
                // isEmpty checks the text without trimming. A field of only spaces still shows its
                // eye button, although the click listener treats it as empty.
                if (s.toString().isEmpty()) {
                    activity.binding.oldPwdEyeBtn.visibility = View.GONE
                } else {
                    activity.binding.oldPwdEyeBtn.visibility = View.VISIBLE
                }
            }

            1 -> {
                activity.binding.newPwdTip.visibility = View.GONE
                if (s.toString().isEmpty()) {
                    activity.binding.newPwdEyeBtn.visibility = View.GONE
                } else {
                    activity.binding.newPwdEyeBtn.visibility = View.VISIBLE
                }
            }

            else -> {
                activity.binding.confirmPwdTip.visibility = View.GONE
                if (s.toString().isEmpty()) {
                    activity.binding.confirmPwdEyeBtn.visibility = View.GONE
                } else {
                    activity.binding.confirmPwdEyeBtn.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
