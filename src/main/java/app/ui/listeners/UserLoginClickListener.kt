/*
 * Handles every click on the login screen, with id choosing the action. Ids 0 and 3 open password
 * reset and language choice, 1 and 2 switch the login type, 4 toggles password visibility, 5
 * validates and submits the login, 6 shows the wallet sheet, 7 opens the privacy policy, and any
 * other id opens the terms page. Every branch except the type switch and the password toggle runs
 * only when AppUtils.canTriggerNow allows it. Area codes lose one leading "+" before being passed
 * on, and the login submit trims input and shows an inline error instead of sending a request when
 * input is missing.
 */
package app.ui.listeners

import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.api.MainApi
import app.common.ClipboardHolder
import app.dynamic.dialog.ChooseWalletSheet
import feedback.FeedbackHelper
import app.media.AppUtils
import app.media.LocaleManager
import app.popup.CallbackAdapter
import com.obrolix.common.activity.WebViewActivity
import com.obrolix.main.activity.ChooseLanguageActivity
import com.obrolix.main.activity.ResetPwdActivity
import com.obrolix.main.activity.UserLoginActivity
import kotlin.jvm.internal.Ref

class UserLoginClickListener(val activity: UserLoginActivity, val id: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                if (AppUtils.canTriggerNow()) {
                    var activity1 = activity
                    var replace =
                        activity1.binding.areaCodeText.text.toString()
                    // Only one leading "+" is removed, so "+44" becomes "44", and an empty field
                    // is passed as empty.
                    if (!TextUtils.isEmpty(replace) && replace.startsWith("+")) {
                        replace = replace.substring(1)
                    }
                    // Both the phone and email text are passed whatever the current loginType is.
                    ResetPwdActivity.startResetPwd(
                        activity1,
                        activity1.loginType,
                        false,
                        replace,
                        activity1.binding.phoneInput.text.toString(),
                        activity1.binding.emailInput.text.toString()
                    )
                }
            }

            1 -> {
                // The guard skips updateLoginTypeView when Phone is already selected; branch 2
                // does the same for Email.
                if (activity.loginType != LoginType.Phone) {
                    activity.loginType = LoginType.Phone
                    activity.updateLoginTypeView()
                }
            }

            2 -> {
                if (activity.loginType != LoginType.Email) {
                    activity.loginType = LoginType.Email
                    activity.updateLoginTypeView()
                }
            }

            3 -> {
                if (AppUtils.canTriggerNow()) {
                    activity.startActivity(
                        Intent(
                            activity.context, ChooseLanguageActivity::class.java
                        )
                    )
                }
            }

            4 -> {
                // The current method decides the direction: a masked field becomes visible, and
                // any other state becomes masked, each with its own toggle icon.
                if (activity.binding.passwordInput.transformationMethod is PasswordTransformationMethod) {
                    activity.binding.passwordInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    activity.binding.passwordToggle.setImageResource(2131231246)
                } else {
                    activity.binding.passwordInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    activity.binding.passwordToggle.setImageResource(2131231244)
                }
                // Puts the cursor at the end of the text after the switch, using 0 when the text
                // is null.
                activity.binding.passwordInput.setSelection(
                    activity.binding.passwordInput.text?.length ?: 0
                )
            }

            5 -> {
                if (AppUtils.canTriggerNow()) {
                    if (activity.loginType == LoginType.Phone) {
                        val textData = activity.binding.phoneInput.text.toString()
                        // 去掉首尾的空白及控制字符
                        val data = textData.trim { it <= ' ' }

                        // Numbers shorter than 7 characters after trimming are rejected before any
                        // request is made, so "12345" fails and "1234567" passes.
                        if (TextUtils.isEmpty(data) || data.length < 7) {
                            activity.binding.errorText.setText(2131952338)
                            activity.binding.errorText.visibility = View.VISIBLE
                            FeedbackHelper.onInputError()
                            ClipboardHolder.focusInput(activity.binding.phoneInput)
                            // The return stops here, so no request is sent with invalid input.
                            return
                        }


                        // The holder itself, not just its string, is later passed to
                        // VerifyCodeCallback, which therefore shares the same area-code reference.
                        val phoneRef = Ref.ObjectRef<String>()
                        phoneRef.element = activity.binding.areaCodeText.text.toString()

                        if (!TextUtils.isEmpty(phoneRef.element) &&
                            (phoneRef.element as String).startsWith("+")
                        ) {
                            phoneRef.element = (phoneRef.element as String).substring(1)
                        }

                        // Sends the area code without its "+" and the trimmed number, and the
                        // callback also gets the trimmed number, the holder and the activity.
                        MainApi.submitPhoneLogin(
                            phoneRef.element as String,
                            data,
                            VerifyCodeCallback(data, phoneRef, activity, 0)
                        )
                    } else if (activity.loginType == LoginType.Email) {
                        val textData = activity.binding.emailInput.text.toString()

                        // 去掉首尾的空白及控制字符
                        val data = textData.trim { it <= ' ' }

                        // Email is only checked for being empty here, with no format check.
                        if (TextUtils.isEmpty(data)) {
                            activity.binding.errorText.setText(2131952337)
                            activity.binding.errorText.visibility = View.VISIBLE
                            FeedbackHelper.onInputError()
                            ClipboardHolder.focusInput(activity.binding.emailInput)
                        } else {
                            // The trimmed email and the activity are handed to RetryAction along
                            // with the request.
                            MainApi.submitEmailLogin(
                                data,
                                RetryAction(
                                    11,
                                    data,
                                    activity
                                )
                            )
                        }
                    }
                }
            }

            6 -> {
                if (AppUtils.canTriggerNow()) {
                    // A new sheet is created on each allowed click and shown through the
                    // activity's supportFragmentManager.
                    val walletSheet = ChooseWalletSheet()
                    val fragmentManager = activity.supportFragmentManager
                    walletSheet.showWithCallback(
                        fragmentManager,
                        CallbackAdapter(
                            11,
                            activity
                        )
                    )
                }
            }

            7 -> {
                if (AppUtils.canTriggerNow()) {
                    WebViewActivity.launch(
                        activity.context, LocaleManager.getPrivacyPolicyUrl()
                    )
                }
            }

            else -> {
                if (AppUtils.canTriggerNow()) {
                    WebViewActivity.launch(
                        activity.context, LocaleManager.getTermsUrl()
                    )
                }
            }
        }
    }

}
