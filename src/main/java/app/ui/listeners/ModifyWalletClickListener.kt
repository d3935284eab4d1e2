/*
 * Click handler for the modify-wallet screen with two actions chosen by primaryConstant. Value 0
 * opens the wallet chooser sheet. Any other value sends an unbind request for the wallet stored in
 * the current user info. Both actions run only when AppUtils.canTriggerNow returns true, so a
 * click it rejects does nothing.
 */
package app.ui.listeners

import app.account.AccountManager
import android.view.View
import app.api.ApiClient
import app.api.PostApi
import app.dynamic.dialog.ChooseWalletSheet
import app.media.AppUtils
import app.media.TextUtil
import app.popup.CallbackAdapter
import com.obrolix.main.activity.ModifyBindWalletActivity

class ModifyWalletClickListener(@JvmField val activity: ModifyBindWalletActivity, @JvmField val primaryConstant: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = activity
        val primaryConstant = primaryConstant
        when (primaryConstant) {
            0 -> {
                val initialState = ModifyBindWalletActivity.initialState
                if (AppUtils.canTriggerNow()) {
                    val chooseWalletSheet = ChooseWalletSheet()
                    val callbacks = activity.supportFragmentManager
                    // The sheet's result goes to CallbackAdapter tag 9 bound to the activity.
                    val callbackAdapter = CallbackAdapter(9, activity)
                    chooseWalletSheet.showWithCallback(callbacks, callbackAdapter)
                }
            }
            else -> {
                val initialState2 = ModifyBindWalletActivity.initialState
                if (AppUtils.canTriggerNow()) {
                    val walletAddress = AccountManager.getInstance().getUserInfo().getWalletAddress()
                    val walletSource = AccountManager.getInstance().getUserInfo().getWalletSource()
                    val jsonCallback = ResponseCallback(3, activity)
                    // The sign is the MD5 of the joined parts. For address A and source S it
                    // hashes "wallet_address=A&wallet_source=S&" followed by PostApi.signKey.
                    val strings = arrayOf("wallet_address=", walletAddress, "&wallet_source=", walletSource, "&", PostApi.signKey)
                    val md5 = AppUtils.md5(TextUtil.concat(*strings))
                    val httpRequest = ApiClient.getInstance().newRequest("User.UnbindWallet", "unbindWallet")
                    // putUid is given the request and "uid"; the token of the value it returns is
                    // sent as the token parameter.
                    httpRequest.params("token", ApiClient.putUid(httpRequest, "uid").token)
                    httpRequest.params("wallet_address", walletAddress)
                    httpRequest.params("wallet_source", walletSource)
                    httpRequest.params("sign", md5)
                    // The reply is handled by ResponseCallback tag 3 bound to the activity.
                    httpRequest.execute(jsonCallback)
                }
            }
        }
    }
}
