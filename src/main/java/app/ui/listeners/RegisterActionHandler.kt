/*
 * Runs one of three registration actions as a function object, chosen by mode. Mode 0 shows a
 * waiting dialog and starts a wallet-connect task, mode 1 registers using the three text fields,
 * and any other mode registers with the phone number and dial prefix. The form fields are read on
 * the calling thread, and the API result goes to a RegisterCallback whose mode matches the form
 * used. The handler always returns Unit.
 */
package app.ui.listeners

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.api.ApiRequests
import app.dynamic.dialog.CenteredDialog
import app.task.coroutine.AbstractCoroutineTask
import com.obrolix.main.activity.UserRegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterActionHandler(private val activity: UserRegisterActivity, private val mode: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val type = value as AbstractCoroutineTask
                val dialog = CenteredDialog()
                // The dialog is shown before the task starts and is passed to the task as an
                // argument.
                dialog.show(activity.supportFragmentManager, "ConnectWalletWaitingDialog")
                // Runs on the IO dispatcher in the activity's lifecycle scope, so it is cancelled
                // when that lifecycle is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO, block = ConnectWalletTask(activity, type, dialog, null))
            }
            1 -> {
                // Trimming with it <= ' ' removes spaces and all control characters at both ends.
                val first = activity.binding.firstInput.text.toString().trim { it <= ' ' }
                val second = activity.binding.secondInput.text.toString().trim { it <= ' ' }
                val third = activity.binding.thirdInput.text.toString().trim { it <= ' ' }
                ApiRequests.register(first, second, third, RegisterCallback(activity, 0))
            }
            else -> {
                var str3 = activity.binding.prefixInput.text.toString()
                // Only one leading plus is removed, so "+12" becomes "12"; an empty prefix is
                // passed on unchanged.
                if (!TextUtils.isEmpty(str3) && str3.startsWith("+", false)) {
                    str3 = str3.substring(1)
                }
                val phone = activity.binding.phoneInput.text.toString().trim { it <= ' ' }
                val second = activity.binding.secondInput.text.toString().trim { it <= ' ' }
                val third = activity.binding.thirdInput.text.toString().trim { it <= ' ' }
                ApiRequests.registerWithPrefix(phone, second, third, str3, RegisterCallback(activity, 1))
            }
        }
        return Unit
    }
}
