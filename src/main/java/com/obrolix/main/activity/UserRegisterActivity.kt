/*
 * Runs the sign-up screen for phone or email accounts. Tab clicks set registerType, and
 * updateTabState clears the inputs and restyles the tabs. The get-code button checks the input and
 * asks the server for a code. Once a code has been sent, showInviterCodeField opens the inviter
 * area, and after that the same button checks the inviter code instead. Shared activity state
 * (registerType, inviterCodeShown and countdown) decides which branch validateInput and loginClick
 * take. Server replies go to callback objects and to handleLoginResult, which saves the login. A
 * RegisterSuccessEvent from the event bus closes the screen; the bus registration made in initView
 * is undone in onDestroy.
 */
package com.obrolix.main.activity

import app.json.JsonParser
import app.media.AppSettings
import app.media.AppUtils
import app.media.DensityUtils
import app.media.IntentResultHandler
import app.media.LocaleManager
import app.media.LocalizedStrings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import chat.ChatAnimatedContent
import app.ui.listeners.ActivityCallback
import app.ui.listeners.LinkClickSpan
import app.ui.listeners.ScreenResultHandler as LoginSuccessAction
import app.ui.listeners.LoginType
import app.ui.listeners.RegisterActionHandler
import app.dynamic.dialog.ChooseWalletSheet
import app.ui.listeners.RegisterCallback
import app.ui.listeners.RegisterTextWatcher
import app.ui.listeners.VerifyCodeCallback
import app.ui.listeners.ViewClickListener
import app.binding.UserRegisterBinding
import core.GroupLogger
import app.dynamic.dialog.TipDialog
import app.register.RegisterSuccessEvent
import app.input.ClassReferences
import feedback.FeedbackHelper
import app.account.AccountManager
import app.common.ClipboardHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.choosevideo.AbsActivity
import com.obrolix.main.R
import app.clicks.SwitchingProvider
import app.dispatch.DispatchRunnable
import app.dns.ApiRequestFactory
import app.dns.create
import org.greenrobot.eventbus.ThreadMode
import app.api.ApiRequests
import app.api.ImageSelectionHelper
import kotlin.jvm.internal.Ref

class UserRegisterActivity : AbsActivity() {

    /**
     * Set from the "isreg" field of a successful login reply in handleLoginResult: true only when
     * that field is exactly 1.
     */
    var isRegistered = false
    /**
     * Read from the launching intent in initView, and false when the extra is absent;
     * onBackPressed uses it to decide whether to open the main screen again.
     */
    var needReopenMain = false
    /**
     * Starts as Phone and chooses which input validateInput checks and which code request
     * loginClick sends.
     */
    var registerType = LoginType.Phone
    /**
     * startCountdown stores here the uptime at which the first countdown tick is posted.
     */
    var lastClickTime = 0L
    var inviterCodeShown = false  // 邀请码输入区域是否已展开
    /**
     * Seconds left on the resend cooldown, read and written through pendingRequestCode;
     * startCountdown sets it to 60.
     */
    var countdown = 0

    /**
     * The view binding is created lazily by the holder, and every read of binding casts its value
     * to UserRegisterBinding.
     */
    val bindingHolder: GroupLogger = ChatAnimatedContent.lazy(SwitchingProvider(20, this))
    val binding: UserRegisterBinding
        get() = bindingHolder.value as UserRegisterBinding

    /**
     * Selected and unselected tab text colours, applied by updateTabState.
     */
    val selectedTabColor = Color.parseColor("#FF27293B")
    val unselectedTabColor = Color.parseColor("#FF626577")

    init {
        Color.parseColor("#C8C9CF")
    }

    val inputTextColor = Color.parseColor("#FF10101D")

    /**
     * Bound to the main looper, so countdownTask runs on the UI thread and may touch views.
     */
    val handler = Handler(Looper.getMainLooper())
    val countdownTask = DispatchRunnable(14, this)
    val registerCallback = RegisterCallback(this, 2)

    override fun getRootView(): View = binding.root

    override fun getLayoutId(): Int = 2131558491

    override fun isImmersive(): Boolean = true

    override fun initView() {
        // The extra is read first so that onBackPressed has the value even if setup stops later in
        // this method.
        needReopenMain = intent.getBooleanExtra("needReopenMain", false)

        // Called before the text watchers below are attached, so clearing the inputs here fires
        // none of them.
        updateTabState()
        binding.tvTabPhone.setOnClickListener(ViewClickListener(this, 0))
        binding.tvTabEmail.setOnClickListener(ViewClickListener(this, 3))
        val agreementText = SpannableString(LocalizedStrings.getString(2131951856) + LocalizedStrings.getString(2131951855))
        val agreementLink = LinkClickSpan(1, this)
        val linkText = LocalizedStrings.getString(2131951855)
        agreementText.setSpan(agreementLink,
            agreementText.indexOf(linkText),
            agreementText.length, 33)
        binding.tvTipAgreement.text = agreementText
        binding.tvTipAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTipAgreement.setHintTextColor(Color.TRANSPARENT)

        binding.llCountryCode.setOnClickListener(ViewClickListener(this, 4))

        binding.btnInviterIcon.setOnClickListener(ViewClickListener(this, 5))

        binding.llLoginBtn.setOnClickListener(ViewClickListener(this, 6))

        binding.imgAddInviter.setOnClickListener(ViewClickListener(this, 7))

        // The tip is optional; when it is null or empty, no dialog is shown.
        val tip = intent.getStringExtra("tip")
        if (!TextUtils.isEmpty(tip)) {
            AppUtils.showConfirmDialog(this, null, tip)
        }

        // 手机号输入框监听
        binding.phone.addTextChangedListener(RegisterTextWatcher(this, 0))
        // 邮箱输入框监听
        binding.email.addTextChangedListener(RegisterTextWatcher(this, 1))
        // 验证码输入框监听
        binding.code.addTextChangedListener(RegisterTextWatcher(this, 2))
        // 邀请码输入框监听
        binding.inviterCode.addTextChangedListener(RegisterTextWatcher(this, 3))

        binding.btnGetCode.setOnClickListener(ViewClickListener(this, 1))

        binding.btnRegister.setOnClickListener(ViewClickListener(this, 2))

        binding.llLanguage.setOnClickListener(ViewClickListener(this, 8))

        // Sign up with a wallet: the picked wallet goes to RegisterActionHandler 0 (connect, then
        // the inviter code step for a new wallet).
        binding.walletLoginLabel.setOnClickListener {
            if (AppUtils.canTriggerNow()) ChooseWalletSheet().showWithCallback(supportFragmentManager, RegisterActionHandler(this, 0))
        }

        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        // Runs on every resume, so a language changed on another screen shows its name when the
        // user comes back; unknown codes show "Language".
        val lang = LocaleManager.getInstance().getLanguage()
        binding.tvLanguageName.text = when (lang) {
            "jp" -> "日本語"
            "zh-cn" -> "简体中文"
            "en" -> "English（US）"
            else -> "Language"
        }
        super.onResume()
    }

    /**
     * Validates the phone or email input and, once the inviter area is shown, the code fields.
     * @param skipInviterCheck if true, skip the code field checks
     */
    fun validateInput(skipInviterCheck: Boolean): Boolean {
        // Phone numbers are trimmed and must have at least 7 characters, so "123456" fails and
        // "1234567" passes. Email is only checked for being empty. A failure shows tvTip, gives
        // input-error feedback and shakes the field.
        if (registerType == LoginType.Phone) {
            val phone = binding.phone.text.toString().trim()
            if (TextUtils.isEmpty(phone) || phone.length < 7) {
                binding.tvTip.setText(2131952338)
                binding.tvTip.visibility = View.VISIBLE
                FeedbackHelper.onInputError()
                ClipboardHolder.shake(binding.phone)
                return false
            }
        } else if (registerType == LoginType.Email) {
            val email = binding.email.text.toString().trim()
            if (TextUtils.isEmpty(email)) {
                binding.tvTip.setText(2131952337)
                binding.tvTip.visibility = View.VISIBLE
                FeedbackHelper.onInputError()
                ClipboardHolder.shake(binding.email)
                return false
            }
        }

        // The verification code is checked before the inviter code. Only the first empty field
        // gets its tip, and true is returned only when every check passes.
        if (inviterCodeShown && !skipInviterCheck) {
            val verificationCode = binding.code.text.toString().trim()
            if (verificationCode.isEmpty()) {
                binding.codeTip.visibility = View.VISIBLE
                binding.codeTip.text = LocalizedStrings.getString(2131952339)
                return false
            }
            val code = binding.inviterCode.text.toString().trim()
            if (code.isEmpty()) {
                binding.inviterCodeTip.visibility = View.VISIBLE
                binding.inviterCodeTip.text = LocalizedStrings.getString(2131952331)
                return false
            }
        }
        return true
    }

    /**
     * @param skipInviterCheck passed on to [validateInput]
     */
    fun sendEmailCode(skipInviterCheck: Boolean) {
        // Returns without a message of its own, because validateInput has already shown the tip.
        if (!validateInput(skipInviterCheck)) return

        val email = binding.email.text.toString().trim()
        ApiRequests.sendEmailCode(email, 1, ActivityCallback(
            14, this, email))
    }

    fun sendPhoneCode(skipInviterCheck: Boolean) {
        // Same gate as sendEmailCode; on failure no request is sent.
        if (!validateInput(skipInviterCheck)) return

        val phone = binding.phone.text.toString().trim()
        // 区号以引用形式交给回调
        val countryCode = Ref.ObjectRef<String>()
        countryCode.element = binding.tvCountryCode.text.toString()
        // Strips one leading plus, so "+62" is sent as "62". Text without a plus is sent
        // unchanged, and empty text skips the check.
        if (!TextUtils.isEmpty(countryCode.element) && countryCode.element.startsWith("+")) {
            countryCode.element = countryCode.element.substring(1)
        }
        // The callback receives the holder itself rather than the string, so it reads whatever
        // element holds at the time it runs.
        ApiRequests.sendSmsCode(1, phone, countryCode.element, VerifyCodeCallback(
            this, phone, countryCode, 2))
    }

    @SuppressLint("NonConstantResourceId")
    fun loginClick(view: View) {
        // Handles clicks by view id; ids not listed here are ignored.
        when (view.id) {
            R.id.btn_send_code -> {
                if (!AppUtils.canTriggerNow()) return
                // Before the inviter area opens, this button sends a code. After
                // showInviterCodeField has run, it checks the inviter code instead.
                if (!inviterCodeShown) {
                    // 邀请码未展开：校验后发送验证码
                    when (registerType) {
                        LoginType.Phone -> sendPhoneCode(false)
                        LoginType.Email -> sendEmailCode(false)
                        else -> {}
                    }
                } else {
                    // 邀请码已展开：校验邀请码
                    if (registerType == LoginType.Phone) {
                        // Both branches send the same request and differ only in the
                        // RegisterActionHandler mode (2 for phone, 1 for email) that receives the
                        // result. Empty or null inviter text is sent as "".
                        if (validateInput(false)) {
                            val checkedAction = RegisterActionHandler(this, 2)
                            val code = binding.inviterCode.text?.toString() ?: ""
                            val callback = ActivityCallback(13, this, checkedAction)
                            val request = ApiRequestFactory.create("Login.CheckInviterCode", "CheckInviterCode", "code", code)
                            request.params("source", "android")
                            request.execute(callback)
                        }
                    } else if (registerType == LoginType.Email) {
                        if (validateInput(false)) {
                            val checkedAction = RegisterActionHandler(this, 1)
                            val code = binding.inviterCode.text?.toString() ?: ""
                            val callback = ActivityCallback(13, this, checkedAction)
                            val request = ApiRequestFactory.create("Login.CheckInviterCode", "CheckInviterCode", "code", code)
                            request.params("source", "android")
                            request.execute(callback)
                        }
                    }
                }
            }

            // 选择国家/地区代码
            R.id.llCountryNull -> {
                // The chosen country comes back through IntentResultHandler mode 6.
                val intent = Intent(context, ChooseCountryActivity::class.java)
                AppUtils.startIntentForResult(this, intent, IntentResultHandler(6, this))
            }

            R.id.img_clear_phone -> binding.phone.setText(null)
            R.id.img_clear_email -> binding.email.setText(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a reply to the scan request carrying that result code is used. The inviter field is
        // filled only when extractCode finds a value; otherwise it is left as it was.
        if (requestCode == SCAN_QRCODE_REQUEST && resultCode == -1) {
            val result = data?.getStringExtra("SCAN_RESULT")
            if (result != null) {
                val address = ClassReferences.extractCode(result)
                if (address != null) binding.inviterCode.setText(address)
            }
        }
    }

    override fun onBackPressed() {
        // The parent handles back first; when needReopenMain is set, the main screen is then
        // started as this one closes.
        super.onBackPressed()
        if (needReopenMain) MainActivity.start(this)
    }

    override fun onDestroy() {
        // Unregisters before the parent's teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread and closes the screen whatever the event holds, including null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegSuccessEvent(event: RegisterSuccessEvent?) {
        finish()
    }

    companion object {
        /**
         * Starts the 60 s resend cooldown of the get-code button (counted down by countdownTask)
         * and puts the cursor in the code input.
         */
        @JvmStatic
        fun startCountdown(activity: UserRegisterActivity) {
            // Disables the button and starts at 60, so the label first reads the re-get text
            // followed by "(60s)". The first tick is posted 1000 ms ahead on the uptime clock that
            // postAtTime uses, and the cursor task runs 500 ms later.
            activity.binding.codeButton.isEnabled = false
            activity.pendingRequestCode = 60
            activity.binding.codeButton.setTextColor(Color.parseColor("#80626577"))
            activity.binding.codeButton.text =
                LocalizedStrings.getString(R.string.register_re_get_code) + "(" + activity.pendingRequestCode + "s)"
            val at = 1000 + android.os.SystemClock.uptimeMillis()
            activity.lastClickTime = at
            activity.handler.postAtTime(activity.countdownTask, at)
            activity.binding.code.postDelayed(app.ui.listeners.CountdownTick(activity, 1), 500L)
        }

        /**
         * Request code matched in onActivityResult to pick out scan results.
         */
        private const val SCAN_QRCODE_REQUEST = 999

        @JvmStatic
        fun handleLoginResult(
            activity: UserRegisterActivity,
            code: Int,
            msg: String,
            info: Array<String>
        ) {
            // Code 0 with a payload parses info[0], saves the id and token, stores usersign in
            // settings and then calls onLoginFinished with LoginSuccessAction mode 7. Code 0 with
            // an empty array does nothing. Any code other than 0 or 1002 only shows msg as a
            // toast.
            when (code) {
                0 -> {
                    if (info.size != 0) {
                        val jsonObject = JsonParser.parse(info[0])
                        val id = jsonObject.getString("id")
                        val token = jsonObject.getString("token")
                        activity.isRegistered = jsonObject.getInt("isreg") == 1
                        AppSettings.getInstance().putString("txImUserSign", jsonObject.getString("usersign"))
                        AccountManager.getInstance().saveLogin(id, token, true)
                        ApiRequests.onLoginFinished(LoginSuccessAction(activity, 7))
                    }
                }
                // An empty payload means the code was rejected and shows the code tip. Otherwise a
                // TipDialog shows ban_reason under "tip" and ban_tip under "uid".
                1002 -> {
                    if (info.size == 0) {
                        activity.binding.codeTip.visibility = View.VISIBLE
                        activity.binding.codeTip.text = LocalizedStrings.getString(2131952739)
                    } else {
                        val dialog = TipDialog()
                        val jsonObject = JsonParser.parse(info[0])
                        val args = Bundle()
                        args.putString("tip", jsonObject.getString("ban_reason"))
                        args.putString("uid", jsonObject.getString("ban_tip"))
                        dialog.arguments = args
                        dialog.show(activity.supportFragmentManager, "LoginForbiddenDialogFragment")
                    }
                }
                else -> AppUtils.showToast(msg)
            }
        }

        /**
         * 展开邀请码输入区域
         */
        @JvmStatic
        fun showInviterCodeField(activity: UserRegisterActivity) {
            // Relabels the button and sets its top margin to 30 dp. It then reveals the inviter
            // content and icon and resizes the add button to 30 × 30 dp with a 12 dp top margin.
            // The casts assume both views sit in a LinearLayoutCompat.
            activity.binding.btnSendCode.text = LocalizedStrings.getString(2131952769)
            val btnLayoutParams = activity.binding.btnSendCode.layoutParams
                    as LinearLayoutCompat.LayoutParams
            btnLayoutParams.topMargin = DensityUtils.dipToPxInt(30)
            activity.binding.btnSendCode.layoutParams = btnLayoutParams
            activity.binding.rlInviterContent.visibility = View.VISIBLE
            activity.binding.ivInviterIcon.visibility = View.VISIBLE
            val addLayoutParams = activity.binding.imgAddInviter.layoutParams
                    as LinearLayoutCompat.LayoutParams
            addLayoutParams.width = DensityUtils.dipToPxInt(30)
            addLayoutParams.height = DensityUtils.dipToPxInt(30)
            addLayoutParams.topMargin = DensityUtils.dipToPxInt(12)
            activity.binding.imgAddInviter.layoutParams = addLayoutParams
            // Set last; from here on, loginClick checks the inviter code and validateInput also
            // requires both code fields.
            activity.inviterCodeShown = true
        }
    }

    fun updateTabState() {
        // All four inputs are cleared on every tab switch, so text typed under the other tab is
        // discarded.
        binding.phone.setText(null)
        binding.email.setText(null)
        binding.code.setText(null)
        binding.inviterCode.setText(null)

        if (registerType == LoginType.Phone) {
            binding.redLinePhone.visibility = View.VISIBLE
            binding.redLineEmail.visibility = View.INVISIBLE
            binding.tvTabPhone.setTextColor(selectedTabColor)
            binding.tvTabPhone.setTypeface(null, Typeface.BOLD)
            binding.tvTabEmail.setTextColor(unselectedTabColor)
            binding.tvTabEmail.setTypeface(null, Typeface.NORMAL)
            binding.rlPhone.visibility = View.VISIBLE
            binding.rlEmail.visibility = View.GONE
        } else {
            binding.redLinePhone.visibility = View.INVISIBLE
            binding.redLineEmail.visibility = View.VISIBLE
            binding.tvTabPhone.setTextColor(unselectedTabColor)
            binding.tvTabPhone.setTypeface(null, Typeface.NORMAL)
            binding.tvTabEmail.setTextColor(selectedTabColor)
            binding.tvTabEmail.setTypeface(null, Typeface.BOLD)
            binding.rlPhone.visibility = View.GONE
            binding.rlEmail.visibility = View.VISIBLE
        }
    }

    // Names the send-code countdown (app.dispatch.DispatchRunnable kind 14) uses.
    var pendingRequestCode: Int
        get() = countdown
        set(value) {
            countdown = value
        }

    /**
     * The property binding already compiles to a getter named getBinding, so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("countdownBinding")
    fun getBinding(): UserRegisterBinding = binding

    /**
     * The reply to the code mail sent once the email passed its check: its message is shown, and
     * once it is sent the inviter field opens (as VerifyCodeCallback mode 2 does for a phone).
     */
    val codeCallback: ImageSelectionHelper = object : ImageSelectionHelper() {
        override fun onResponse(code: Int, msg: String, info: Array<String>) {
            // Opens the inviter field only on code 0 and only the first time, so later resends do
            // not repeat the layout changes. The message is shown as a toast on success and on
            // failure.
            if (code == 0 && !inviterCodeShown) showInviterCodeField(this@UserRegisterActivity)
            AppUtils.showToast(msg)
        }
    }
}

