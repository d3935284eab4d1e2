/*
 * Runs the sign-in screen: the user picks phone or email on one row of tabs and password or
 * one-time code on another, and loginClick checks the matching fields before sending one of four
 * requests. Both choices live in loginType and verifyMode, and changes go through
 * updateLoginTypeView or updateVerifyModeView, which redraw the panels and clear all four inputs.
 * handleLoginResult turns a reply code and its data into a sign-in, a ban dialog or a toast.
 * Validation failures disable the login button, and resetLoginButton or resetButtonTask turns it
 * back on. The screen registers with EventBus in initView and unregisters in onDestroy; it closes
 * on a registration event and switches to code mode on request.
 */
package com.obrolix.main.activity

import app.media.AppSettings
import app.media.AppUtils
import app.api.ImageSelectionHelper
import app.media.IntentResultHandler
import app.media.LocaleManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import http.MainHttpUtil.loadUserInfo as runOnMain
import Oa.CheckOldPasswordCallback
import Oa.InputTextWatcher
import Oa.LoginRequestCallback
import app.ui.listeners.ScreenResultHandler as LoginSuccessTask
import app.ui.listeners.LoginType
import Oa.UserLoginClickListener
import app.ui.listeners.VerifyCodeCallback
import Oa.VerifyMode
import app.binding.UserLoginBinding
import app.dynamic.dialog.TipDialog
import app.register.RegisterSuccessEvent
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.obrolix.main.R
import app.account.AccountManager
import app.common.ClipboardHolder
import app.choosevideo.AbsActivity
import kotlin.jvm.internal.Ref
import app.dns.ApiRequestFactory
import app.dns.create
import org.greenrobot.eventbus.ThreadMode
import pa.UseVerifyCodeLoginEvent
import app.json.JsonParser

class UserLoginActivity : AbsActivity() {
    /**
     * Inflated once, on first access through layoutInflater, then shared by every method here and
     * by the companion's static helpers; getRootView hands its root to AbsActivity.
     */
    val binding by lazy { UserLoginBinding.inflate(layoutInflater) }
    /**
     * Starts on Phone, and initView draws this default; any later change needs updateLoginTypeView
     * so the tabs, panels and inputs match it.
     */
    var loginType = LoginType.Phone
    /**
     * Starts on Password; loginClick reads it together with loginType to pick one of four request
     * branches, and onUseVerifyCodeLoginEvent can switch it to VerifyCode.
     */
    var verifyMode = VerifyMode.Password
    /**
     * Set only by handleLoginResult: true when a successful reply carries isreg equal to 1, false
     * for any other value.
     */
    var isNewUser = false

    /**
     * Tab text colors: selectedColor marks the active phone or email tab and unselectedColor the
     * other one.
     */
    val selectedColor: Int = Color.parseColor("#FF27293B")
    val unselectedColor: Int = Color.parseColor("#FF626577")
    /**
     * disabledButtonColor goes with isEnabled false in disableLoginButton; enabledButtonColor goes
     * with isEnabled true in resetButtonTask and resetLoginButton.
     */
    val disabledButtonColor: Int = Color.parseColor("#C8C9CF")
    val enabledButtonColor: Int = Color.parseColor("#FF10101D")
    /**
     * Bound to the main looper, so any Runnable posted to it, such as resetButtonTask, runs on the
     * UI thread where the binding's views may be touched.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Undoes disableLoginButton. It does the same as resetLoginButton, but as a Runnable, so it
     * can be posted now or later through mainHandler.
     */
    val resetButtonTask = Runnable {
        binding.btnLogin.setColor(enabledButtonColor)
        binding.btnLogin.isEnabled = true
    }

    /**
     * Read from the launching Intent in initView; when true, onBackPressed starts MainActivity
     * after this screen closes.
     */
    var needReopenMain = false

    override fun getRootView(): View = binding.root

    override fun getLayoutId(): Int = 2131558490

    override fun isSwipeEnabled(): Boolean = true

    /**
     * Reads the launch extras, draws the default tab state, then wires the listeners. The two
     * update calls run before the text watchers are added, so the fields they clear do not fire
     * those watchers.
     */
    override fun initView() {
        needReopenMain = intent.getBooleanExtra("needReopenMain", false)
        updateLoginTypeView()
        updateVerifyModeView()

        // Each listener carries a kind number that selects its action inside
        // Oa.UserLoginClickListener; the tabs, country button, register link and clear buttons all
        // go through it.
        binding.backBtn.setOnClickListener(UserLoginClickListener(this, 0))
        binding.tabPhone.setOnClickListener(UserLoginClickListener(this, 1))
        binding.tabEmail.setOnClickListener(UserLoginClickListener(this, 2))
        binding.btnCountry.setOnClickListener(UserLoginClickListener(this, 3))
        // An optional message from the launcher, shown at once in a confirm dialog; a null or
        // empty extra skips the dialog.
        val forbiddenTip = intent.getStringExtra("tip")
        if (!TextUtils.isEmpty(forbiddenTip)) {
            AppUtils.showConfirmDialog(mContext, null, forbiddenTip)
        }

        // There is one watcher per input, each built with this activity and its field's kind: 0
        // phone, 1 email, 2 password, 3 code.
        binding.etPhone.addTextChangedListener(InputTextWatcher(this, 0))
        binding.etEmail.addTextChangedListener(InputTextWatcher(this, 1))
        binding.etPassword.addTextChangedListener(InputTextWatcher(this, 2))
        binding.etVerifyCode.addTextChangedListener(InputTextWatcher(this, 3))

        binding.tvRegister.setOnClickListener(UserLoginClickListener(this, 4))
        // Two UserLoginClickListener classes are in use, the imported Oa one and the fully
        // qualified app.ui.listeners one. Their kind numbers are separate, so kind 0 here is not
        // the back button's kind 0.
        binding.tvForgotPassword.setOnClickListener(app.ui.listeners.UserLoginClickListener(this, 0))
        binding.btnClearPhone.setOnClickListener(
            UserLoginClickListener(
                this,
                7
            )
        )
        binding.btnClearEmail.setOnClickListener(
            UserLoginClickListener(
                this,
                8
            )
        )
        binding.tabVerifyCode.setOnClickListener(
            UserLoginClickListener(
                this,
                5
            )
        )
        binding.tabPassword.setOnClickListener(
            UserLoginClickListener(
                this,
                6
            )
        )

        // Get code sends a login code and opens the code step; the eye shows or hides the password;
        // the language label opens the language picker.
        binding.codeButton.setOnClickListener(app.ui.listeners.UserLoginClickListener(this, 5))
        binding.passwordToggle.setOnClickListener(app.ui.listeners.UserLoginClickListener(this, 4))
        binding.tvLanguage.setOnClickListener(app.ui.listeners.UserLoginClickListener(this, 3))
        // The wallet button opens the wallet sheet (log in with a wallet).
        binding.walletSwitch.setOnClickListener(app.ui.listeners.UserLoginClickListener(this, 6))

        // Pairs with unregister in onDestroy; until then, onRegSuccessEvent and
        // onUseVerifyCodeLoginEvent receive posts on the main thread.
        EventBus.getDefault().register(this)
    }
    /**
     * Called on every validation failure in loginClick; the button stays grey and disabled until
     * resetLoginButton or resetButtonTask runs.
     */
    fun disableLoginButton() {
        binding.btnLogin.setColor(disabledButtonColor)
        binding.btnLogin.isEnabled = false
    }

    /**
     * Dispatches by view id. For btn_login, loginType and verifyMode pick one of four request
     * paths. Each path checks its fields in order, and on the first failing field it shows an
     * error text, disables the button, passes the field to ClipboardHolder.hold and returns
     * without a request.
     */
    fun loginClick(v: View) {
        when (v.id) {
            R.id.btn_login -> {
                // This gate comes before any validation, so a refused click changes no error text
                // and leaves the button as it was.
                if (!AppUtils.canTriggerNow()) {
                    return
                }
                when (loginType) {
                    LoginType.Phone -> {
                        when (verifyMode) {
                            VerifyMode.VerifyCode -> {
                                var countryCode: String? = null
                                // Trimming drops leading and trailing characters up to space,
                                // control characters included. The number must then have at least
                                // 7 characters, so 123456 is rejected and 1234567 passes.
                                val phoneText =
                                    binding.etPhone.text.toString().trim { it <= ' ' }
                                if (!TextUtils.isEmpty(phoneText) && phoneText.length >= 7) {
                                    val codeText =
                                        binding.etVerifyCode.text.toString().trim { it <= ' ' }
                                    // The phone is checked before the code, so when both are empty
                                    // only the account error appears.
                                    if (TextUtils.isEmpty(codeText)) {
                                        binding.tvCodeError.setText(2131952339)
                                        binding.tvCodeError.visibility = View.VISIBLE
                                        disableLoginButton()
                                        ClipboardHolder.hold(binding.etVerifyCode)
                                        return
                                    }
                                    // The country label is sent without its plus sign, so +44
                                    // becomes 44; a label with no plus, or an empty one, is sent
                                    // unchanged.
                                    countryCode = binding.tvCountryCode.text.toString()
                                    if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith(
                                            "+",
                                            false
                                        )
                                    ) {
                                        countryCode = countryCode.substring(1)
                                    }

                                    // This is the phone code login; its reply goes to
                                    // LoginRequestCallback with kind 3, while the email code path
                                    // uses kind 1.
                                    ApiRequestFactory.create(
                                        "Login.mobileLoginByCode",
                                        "loginPhoneVerify",
                                        "mobile",
                                        phoneText
                                    )
                                        .params("code", codeText)
                                        .params("country_code", countryCode)
                                        .params("operate", 2)
                                        .params("source", "android")
                                        .execute(LoginRequestCallback(this, 3))

                                } else {
                                    binding.tvAccountError.setText(2131952338)
                                    binding.tvAccountError.visibility = View.VISIBLE
                                    disableLoginButton()
                                    ClipboardHolder.hold(binding.etPhone)
                                    return
                                }
                            }

                            // This path does not send the password. It sends a password check for
                            // the phone number and country code, then hands the phone, password
                            // and both country-code forms to CheckOldPasswordCallback.
                            VerifyMode.Password -> {
                                val phoneText =
                                    binding.etPhone.text.toString().trim { it <= ' ' }
                                if (!TextUtils.isEmpty(phoneText) && phoneText.length >= 7) {
                                    val password =
                                        binding.etPassword.text.toString().trim { it <= ' ' }
                                    if (TextUtils.isEmpty(password)) {
                                        binding.tvPasswordError.setText(2131952113)
                                        binding.tvPasswordError.visibility = View.VISIBLE
                                        disableLoginButton()
                                        ClipboardHolder.hold(binding.etPassword)
                                        return
                                    }
                                    // The callback keeps a reference to the country code holder
                                    val countryCode = Ref.ObjectRef<String>()
                                    countryCode.element = binding.tvCountryCode.text.toString()
                                    if (!TextUtils.isEmpty(countryCode.element) && countryCode.element.startsWith(
                                            "+",
                                            false
                                        )
                                    ) {
                                        countryCode.element = countryCode.element.substring(1)
                                    }
                                    // A snapshot of the stripped code, passed as a request
                                    // parameter and to the callback next to the holder.
                                    val countryCodeValue = countryCode.element
                                    ApiRequestFactory.create(
                                        "Login.CheckUserPwd",
                                        "checkOldUserPwd",
                                        "country_code",
                                        countryCodeValue
                                    )
                                        .params("mobile", phoneText)
                                        .params("type", "mobile")
                                        .params("source", "android")
                                        .execute(
                                            CheckOldPasswordCallback(
                                                countryCode,
                                                this,
                                                phoneText,
                                                password,
                                                countryCodeValue
                                            )
                                        )
                                } else {
                                    binding.tvAccountError.setText(2131952338)
                                    binding.tvAccountError.visibility = View.VISIBLE
                                    disableLoginButton()
                                    ClipboardHolder.hold(binding.etPhone)
                                    return
                                }
                            }
                        }
                    }

                    // The email is only checked for being empty: there is no length or format
                    // rule, unlike the 7-character minimum for phone numbers.
                    LoginType.Email -> when (verifyMode) {
                        VerifyMode.VerifyCode -> {
                            val emailText =
                                binding.etEmail.text.toString().trim { it <= ' ' }
                            if (TextUtils.isEmpty(emailText)) {
                                binding.tvAccountError.setText(2131952337)
                                binding.tvAccountError.visibility = View.VISIBLE
                                disableLoginButton()
                                ClipboardHolder.hold(binding.etEmail)
                                return
                            }

                            val codeText = binding.etVerifyCode.text.toString().trim { it <= ' ' }
                            if (TextUtils.isEmpty(codeText)) {
                                binding.tvCodeError.setText(2131952339)
                                binding.tvCodeError.visibility = View.VISIBLE
                                disableLoginButton()
                                ClipboardHolder.hold(binding.etVerifyCode)
                                return
                            }

                            // Unlike the phone code request, no country_code is sent here.
                            ApiRequestFactory.create(
                                "Login.EmailLoginByCode",
                                "loginEmailVerify",
                                "email",
                                emailText
                            )
                                .params("code", codeText)
                                .params("operate", 2)
                                .params("source", "android")
                                .execute(LoginRequestCallback(this, 1))
                        }

                        VerifyMode.Password -> {
                            val emailText =
                                binding.etEmail.text.toString().trim { it <= ' ' }
                            if (TextUtils.isEmpty(emailText)) {
                                binding.tvAccountError.setText(2131952329)
                                binding.tvAccountError.visibility = View.VISIBLE
                                disableLoginButton()
                                ClipboardHolder.hold(binding.etEmail)
                                return
                            }

                            // Although named codeText, it is read from the password field. It goes
                            // to VerifyCodeCallback, not into the request, which carries only the
                            // email and type.
                            val codeText =
                                binding.etPassword.text.toString().trim { it <= ' ' }
                            if (TextUtils.isEmpty(codeText)) {
                                binding.tvPasswordError.setText(2131952113)
                                binding.tvPasswordError.visibility = View.VISIBLE
                                disableLoginButton()
                                ClipboardHolder.hold(binding.etPassword)
                                return
                            }

                            ApiRequestFactory.create(
                                "Login.CheckUserPwd",
                                "checkOldUserPwd",
                                "email",
                                emailText
                            )
                                .params("type", "email")
                                .execute(
                                    VerifyCodeCallback(
                                        this,
                                        emailText,
                                        codeText,
                                        1
                                    )
                                )
                        }
                    }
                }

            }

            // Opens the country picker for a result, which is handled by an IntentResultHandler
            // built with kind 5 and this activity.
            R.id.btn_country -> AppUtils.startForResult(
                this,
                Intent(mContext, ChooseCountryActivity::class.java),
                IntentResultHandler(5, this)
            )

            // Clearing a field also fires its text watcher, as setText does on any EditText.
            R.id.btn_clear_phone -> binding.etPhone.setText(null)
            R.id.btn_clear_email -> binding.etEmail.setText(null)

            // Picking a mode clears all four inputs through updateVerifyModeView, even when that
            // mode was already selected.
            R.id.tab_verify_code -> {
                verifyMode = VerifyMode.VerifyCode
                updateVerifyModeView()
            }

            R.id.tab_password -> {
                verifyMode = VerifyMode.Password
                updateVerifyModeView()
            }
        }
    }

    companion object {
        /**
         * Equals the success code that handleLoginResult matches as the literal 0.
         */
        const val DEFAULT_RESULT = 0

        @JvmStatic
        fun resetLoginButton(activity: UserLoginActivity) {
            activity.binding.btnLogin.setColor(activity.enabledButtonColor)
            activity.binding.btnLogin.isEnabled = true
        }

        @JvmStatic
        fun handleLoginResult(
            activity: UserLoginActivity,
            resultCode: Int,
            msg: String,
            data: Array<String>
        ) {
            when (resultCode) {
                0 -> {
                    if (data.isNotEmpty()) {
                        val json = JsonParser.parseObject(data[0])
                        val userId = json.getString("id")
                        val skey = json.getString("token")
                        activity.isNewUser = json.getInt("isreg") == 1
                        // The usersign value is saved under the txImUserSign key before
                        // AccountManager.login runs, so it is already stored when login proceeds.
                        AppSettings.getInstance().putString("txImUserSign", json.getString("usersign"))
                        AccountManager.getInstance().login(userId, skey, true)
                        runOnMain(LoginSuccessTask(activity, 6))
                    }
                }

                // With data, 1005 shows a TipDialog built from data[0], putting ban_reason under
                // tip and ban_tip under uid; with empty data it falls back to a toast of msg.
                1005 -> {
                    if (data.isNotEmpty()) {
                        val tipDialog = TipDialog()
                        val json = JsonParser.parseObject(data[0])
                        val args = Bundle()
                        args.putString("tip", json.getString("ban_reason"))
                        args.putString("uid", json.getString("ban_tip"))
                        tipDialog.arguments = args
                        tipDialog.show(
                            activity.supportFragmentManager,
                            "LoginForbiddenDialogFragment"
                        )
                    } else {
                        AppUtils.showToast(msg)
                    }
                }

                // Code 10021 ignores msg and shows a fixed string resource; every other code shows
                // the server's msg.
                10021 -> AppUtils.showToastResource(2131952115)

                else -> AppUtils.showToast(msg)
            }
        }
    }

    /**
     * Built once, with kind 5, when the activity is constructed; the login requests in loginClick
     * create their own callbacks with kinds 3 and 1.
     */
    val requestCallback = LoginRequestCallback(this, 5)

    /** The reply to a login code mail: says whether it went out. */
    val loginCallback: ImageSelectionHelper = object : ImageSelectionHelper() {
        // Only code 0 counts as sent. The info array is ignored, and any other code shows the
        // server's msg as a toast.
        override fun onResponse(code: Int, msg: String, info: Array<String>) {
            if (code == 0) AppUtils.showToastResource(R.string.common_send_success) else AppUtils.showToast(msg)
        }
    }

    /**
     * super runs first, so the screen is already finishing when MainActivity is started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (needReopenMain) {
            MainActivity.start(this)
        }
    }

    override fun onResume() {
        // Runs on every resume, so the label shows a language picked on another screen; codes
        // other than en, zh-cn and jp show Language.
        binding.tvLanguage.text = when (LocaleManager.getInstance().getLanguage()) {
            "en" -> "English（US）"
            "zh-cn" -> "简体中文"
            "jp" -> "日本語"
            else -> "Language"
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Without this, the default EventBus would keep holding the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Clears all four inputs, then shows one panel and highlights one tab. Every loginType other
     * than Phone is drawn as Email.
     */
    fun updateLoginTypeView() {
        binding.etPhone.setText(null)
        binding.etEmail.setText(null)
        binding.etPassword.setText(null)
        binding.etVerifyCode.setText(null)
        when (loginType) {
            LoginType.Phone -> {
                binding.indicatorPhone.visibility = View.VISIBLE
                binding.indicatorEmail.visibility = View.INVISIBLE
                binding.tabPhone.setTextColor(selectedColor)
                binding.tabPhone.setTypeface(null, Typeface.BOLD)
                binding.tabEmail.setTextColor(unselectedColor)
                binding.tabEmail.setTypeface(null, Typeface.NORMAL)
                binding.panelPhone.visibility = View.VISIBLE
                binding.panelEmail.visibility = View.GONE
            }

            else -> {
                binding.indicatorPhone.visibility = View.INVISIBLE
                binding.indicatorEmail.visibility = View.VISIBLE
                binding.tabPhone.setTextColor(unselectedColor)
                binding.tabPhone.setTypeface(null, Typeface.NORMAL)
                binding.tabEmail.setTextColor(selectedColor)
                binding.tabEmail.setTypeface(null, Typeface.BOLD)
                binding.panelPhone.visibility = View.GONE
                binding.panelEmail.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Also clears all four inputs, so switching between code and password loses a typed phone
     * number or email. Neither branch runs for a verifyMode that is neither value.
     */
    fun updateVerifyModeView() {
        binding.etPhone.setText(null)
        binding.etEmail.setText(null)
        binding.etPassword.setText(null)
        binding.etVerifyCode.setText(null)
        if (verifyMode === VerifyMode.VerifyCode) {
            binding.layoutVerifyCode.visibility = View.VISIBLE
            binding.layoutPassword.visibility = View.GONE
            binding.tvForgotPassword.visibility = View.GONE
            binding.tvVerifyCodeHint.visibility = View.VISIBLE
        } else if (verifyMode === VerifyMode.Password) {
            // Reapplied on every switch to password mode, so the field starts masked again even if
            // it was showing plain text before.
            binding.etPassword
                .setTransformationMethod(PasswordTransformationMethod.getInstance())
            binding.layoutVerifyCode.visibility = View.GONE
            binding.layoutPassword.visibility = View.VISIBLE
            binding.tvForgotPassword.visibility = View.VISIBLE
            binding.tvVerifyCodeHint.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegSuccessEvent(event: RegisterSuccessEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseVerifyCodeLoginEvent(event: UseVerifyCodeLoginEvent?) {
        // The guard matters because updateVerifyModeView clears every input; without it, a
        // repeated event would wipe a number the user has already typed.
        if (verifyMode !== VerifyMode.VerifyCode) {
            verifyMode = VerifyMode.VerifyCode
            updateVerifyModeView()
        }
    }

    /**
     * These are the backing fields for countdown and nextTickTime, and both start at 0.
     */
    var pendingResult = 0
    var lastTime = 0L

    // Names the send-code countdown (app.dispatch.DispatchRunnable kind 13) uses.
    var countdown: Int
        get() = pendingResult
        set(value) {
            pendingResult = value
        }
    var nextTickTime: Long
        get() = lastTime
        set(value) {
            lastTime = value
        }
    /**
     * Exposes mainHandler, so anything posted through it runs on the main thread.
     */
    val handler: Handler get() = mainHandler

    /**
     * Kotlin already generates getBinding for the binding property, so JvmName gives this function
     * the JVM name countdownBinding to keep the two signatures from clashing.
     */
    @JvmName("countdownBinding")
    fun getBinding(): UserLoginBinding = binding
}
