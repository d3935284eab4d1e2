/*
 * Handles two wallet requests from MyWalletActivity. Action 0 builds a wallet web page URL from
 * the auth token and key in the first info entry and opens it in WebViewActivity. Any other action
 * writes the returned score into balanceView. Only action 0 reports failures to the user and asks
 * for a loading dialog.
 */
package app.ui.listeners

import app.account.AccountManager
import app.api.ImageSelectionHelper
import app.media.AppUtils
import app.media.LocaleManager
import app.media.ApiClient as UrlBuilder
import com.obrolix.common.activity.WebViewActivity
import com.obrolix.main.activity.MyWalletActivity
import app.json.JsonParser

class WalletResultCallback(
    private val activity: MyWalletActivity,
    private val action: Int,
) : ImageSelectionHelper() {
    override fun onResponse(
        code: Int,
        msg: String?,
        info: Array<String>,
    ) {
        when (action) {
            0 -> {
                // Needs code 0 and at least one info entry; info[0] is parsed as JSON.
                if (code == 0 && info.size > 0) {
                    val json = JsonParser.parse(info[0])
                    val token = json.getString("auth_token")
                    val key = json.getString("data")
                    val baseUrl =
                        AccountManager
                            .getInstance()
                            .getConfig()
                            .h5WalletBaseUrl
                    val url =
                        UrlBuilder(baseUrl)
                            .apply {
                                addParam("t", token)
                                addParam("k", key)
                                // The time param is the current epoch time in milliseconds, so
                                // each launch builds a different URL.
                                addParam("time", System.currentTimeMillis().toString())
                                addParam("app", "1")
                                addParam("language", LocaleManager.getInstance().language)
                            }.buildUrl()
                            .url
                    WebViewActivity.launch(activity.mContext, url)
                } else {
                    AppUtils.showToast(msg)
                }
            }

            else -> {
                // A non-zero code or empty info leaves the balance unchanged and shows no message.
                if (code == 0 && info.size > 0) {
                    val json = JsonParser.parse(info[0])
                    // If balanceView is null, the score is not written anywhere.
                    activity.balanceView?.text = json.getString("score")
                }
            }
        }
    }

    override fun onFailure() {
        // Failures of the balance request (any action other than 0) do nothing.
        if (action == 0) {
            AppUtils.showToastById(2131952107)
        }
    }

    override fun showLoadingDialog(): Boolean =
        when (action) {
            // Other actions use the base class's choice.
            0 -> true
            else -> super.showLoadingDialog()
        }
}
