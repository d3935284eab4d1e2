package app.ui.listeners

import android.content.Intent
import android.view.View
import app.media.AppUtils
import app.media.IntentResultHandler
import com.obrolix.main.activity.ChooseCountryActivity
import com.obrolix.main.activity.ChooseLanguageActivity
import com.obrolix.main.activity.InviterCodeScanActivity
import com.obrolix.main.activity.UserRegisterActivity

/**
 * Clicks of the sign-up screen, by kind: 0 phone tab, 3 email tab, 1 clear the shown input,
 * 2 get a code again (the button beside the code input; only the phone or email is checked), 4 country code list, 5 scan an inviter code, 6 back to
 * login, 7 show the inviter code field, 8 language list.
 */
class ViewClickListener(private val activity: UserRegisterActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0, 3 -> {
                val type = if (kind == 0) LoginType.Phone else LoginType.Email
                if (activity.registerType != type) {
                    activity.registerType = type
                    activity.updateTabState()
                }
            }
            1 -> {
                if (activity.registerType == LoginType.Phone) activity.binding.phone.setText(null)
                else activity.binding.email.setText(null)
            }
            2 -> if (activity.registerType == LoginType.Phone) activity.sendPhoneCode(true) else activity.sendEmailCode(true)
            4 -> {
                val intent = Intent(activity, ChooseCountryActivity::class.java)
                AppUtils.startIntentForResult(activity, intent, IntentResultHandler(6, activity))
            }
            5 -> activity.startActivityForResult(Intent(activity, InviterCodeScanActivity::class.java), 999)
            6 -> activity.finish()
            7 -> if (!activity.inviterCodeShown) UserRegisterActivity.showInviterCodeField(activity)
            8 -> activity.startActivity(Intent(activity, ChooseLanguageActivity::class.java))
        }
    }
}
