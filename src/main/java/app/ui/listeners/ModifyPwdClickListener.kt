/*
 * Click handler for ModifyPwdActivity, where action selects the button. Action 0 validates the
 * three password fields and sends a User.updatePassword request, 1 opens ResetPwdActivity, and 2,
 * 3 and any other value show or mask the old, new and confirm fields. Validation stops at the
 * first failing field and shows that field's tip, which ModifyPwdTextWatcher hides again once the
 * field is edited. The request result goes to ResponseCallback with action 4 and this activity.
 */
package app.ui.listeners

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.api.ApiClient
import app.media.AppUtils
import app.media.LocalizedStrings
import com.obrolix.main.activity.ModifyPwdActivity
import com.obrolix.main.activity.ResetPwdActivity

class ModifyPwdClickListener(
    private val activity: ModifyPwdActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The submit and reset buttons do nothing unless AppUtils.canTriggerNow() returns
                // true; the eye toggles have no such check.
                if (!AppUtils.canTriggerNow()) return
                // Each value is trimmed before it is checked, so a field of only spaces counts as
                // empty. The trimmed strings are also the ones sent.
                val oldPwd = activity.binding.oldPwdEdit.text.toString().trim()
                if (oldPwd.isEmpty()) {
                    activity.binding.oldPwdTip.visibility = View.VISIBLE
                    return
                }
                val newPwd = activity.binding.newPwdEdit.text.toString().trim()
                if (newPwd.isEmpty()) {
                    activity.binding.newPwdTip.visibility = View.VISIBLE
                    return
                }
                val confirmPwd = activity.binding.confirmPwdEdit.text.toString().trim()
                // The confirm tip is used for two cases, so its text is set along with its
                // visibility. Example: new "abc" and confirm "" gives the first message; new "abc"
                // and confirm "abd" gives the second, and no request is sent.
                if (confirmPwd.isEmpty()) {
                    activity.binding.confirmPwdTip.visibility = View.VISIBLE
                    activity.binding.confirmPwdTip.text = LocalizedStrings.getString(2131952327)
                } else if (newPwd != confirmPwd) {
                    activity.binding.confirmPwdTip.visibility = View.VISIBLE
                    activity.binding.confirmPwdTip.text = LocalizedStrings.getString(2131952297)
                } else {
                    val cb = ResponseCallback(4, activity)
                    val request = ApiClient.getInstance().createRequest("User.updatePassword", "modifyPwd")
                    // The token param comes from the token field of the object that
                    // ApiClient.putUid returns for this request.
                    request.params("token", ApiClient.putUid(request, "uid").token)
                    request.params("old_pass", oldPwd)
                    request.params("user_pass", newPwd)
                    // The new password and its confirmation are both sent, even though they were
                    // already checked as equal here.
                    request.params("user_pass2", confirmPwd)
                    request.execute(cb)
                }
            }

            1 -> {
                if (!AppUtils.canTriggerNow()) return

                // Opens the reset screen with the phone login type and empty identity extras, with
                // requireResetPwd and needShowLoginBtn false. This activity is not finished, so
                // back returns here.
                val intent =
                    Intent(activity, ResetPwdActivity::class.java).apply {
                        putExtra(
                            "loginType",
                            LoginType.Phone.name,
                        )
                        putExtra("requireResetPwd", false)
                        putExtra("countryCode", "")
                        putExtra("phoneNum", "")
                        putExtra("email", "")
                        putExtra("needShowLoginBtn", false)
                    }
                activity.startActivity(intent)
            }

            2 -> {
                // If the field is masked, it is switched to plain text and the eye icon changes;
                // otherwise it is masked again and the other icon is set.
                if (activity.binding.oldPwdEdit.getTransformationMethod() is PasswordTransformationMethod) {
                    activity.binding.oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    activity.binding.oldPwdEyeBtn.setImageResource(2131231246)
                } else {
                    activity.binding.oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    activity.binding.oldPwdEyeBtn.setImageResource(2131231244)
                }
                // Puts the cursor at the end of the text after the switch; null text gives
                // position 0.
                activity.binding.oldPwdEdit.setSelection(activity.binding.oldPwdEdit.text?.length ?: 0)
            }

            3 -> {
                if (activity.binding.newPwdEdit.getTransformationMethod() is PasswordTransformationMethod) {
                    activity.binding.newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    activity.binding.newPwdEyeBtn.setImageResource(2131231246)
                } else {
                    activity.binding.newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    activity.binding.newPwdEyeBtn.setImageResource(2131231244)
                }
                activity.binding.newPwdEdit.setSelection(activity.binding.newPwdEdit.text?.length ?: 0)
            }

            else -> {
                // Action 4 and any other unmatched value land here and target the confirm field.
                if (activity.binding.confirmPwdEdit.getTransformationMethod() is PasswordTransformationMethod) {
                    activity.binding.confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    activity.binding.confirmPwdEyeBtn.setImageResource(2131231246)
                } else {
                    activity.binding.confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    activity.binding.confirmPwdEyeBtn.setImageResource(2131231244)
                }
                activity.binding.confirmPwdEdit.setSelection(activity.binding.confirmPwdEdit.text?.length ?: 0)
            }
        }
    }
}
