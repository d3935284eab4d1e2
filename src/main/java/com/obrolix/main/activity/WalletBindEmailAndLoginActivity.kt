/*
 * Finishes a wallet sign-up by tying an email to the wallet. The inviter code, wallet address and
 * chain name arrive as intent extras. The user enters an email and the mailed code, and the login
 * button sends them with the wallet fields to Login.WalletRegisterByEmail. Each check stops at the
 * first empty field, greys out and disables the button, and shakes that field. The screen
 * registers on the event bus in initView, unregisters in onDestroy, and closes when a
 * RegisterSuccessEvent arrives.
 */
package com.obrolix.main.activity

import app.media.AppUtils
import app.media.TextUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import chat.ChatAnimatedContent
import core.GroupLogger
import app.ui.listeners.EmailBindTextWatcher
import app.ui.listeners.EmailLoginCallback
import app.register.RegisterSuccessEvent
import feedback.FeedbackHelper
import app.clicks.ClickHandler
import app.clicks.SwitchingProvider
import app.dispatch.DispatchRunnable
import app.dns.ApiRequestFactory
import app.dns.create
import app.binding.WalletBindBinding
import app.choosevideo.AbsActivity
import app.common.ClipboardHolder
import app.api.PostApi
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.obrolix.main.R
import org.greenrobot.eventbus.ThreadMode

class WalletBindEmailAndLoginActivity : AbsActivity() {
    companion object {
        const val ZERO_FLAG = 0
    }


    val bindingHolder: GroupLogger = ChatAnimatedContent.lazy(SwitchingProvider(21, this))
    val binding: WalletBindBinding
        get() = bindingHolder.value as WalletBindBinding
    var lastSubmitTime = 0L
    var isSubmitting = false
    var countdown = 0

    /**
     * Solid colour for the login button while it is disabled after a failed check.
     */
    val inactiveColor = Color.parseColor("#C8C9CF")
    val activeTextColor = Color.parseColor("#FF10101D")

    /**
     * Main-looper handler, so countdownTask updates views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val countdownTask = DispatchRunnable(15, this)
    val loginCallback = EmailLoginCallback(this, 1)

    /** [loginCallback] under the name the inviter code check hands the code mail to. */
    val verifyListener: EmailLoginCallback get() = loginCallback

    /**
     * Filled by readIntentExtras, with a missing extra stored as "". Reading them before that
     * method runs throws UninitializedPropertyAccessException.
     */
    lateinit var inviterCode: String
    lateinit var walletAddress: String
    lateinit var walletChainName: String

    override fun getRootView(): View = binding.root

    override fun readIntentExtras() {
        inviterCode = intent.getStringExtra("inviterCode") ?: ""
        walletAddress = intent.getStringExtra("walletAddress") ?: ""
        walletChainName = intent.getStringExtra("walletChainName") ?: ""
    }

    override fun getLayoutId(): Int = 2131558494

    override fun isImmersive(): Boolean = true

    override fun initView() {
        // Watchers use modes 0 and 1 for the email and code inputs.
        binding.email.addTextChangedListener(EmailBindTextWatcher(this, 0))
        binding.code.addTextChangedListener(EmailBindTextWatcher(this, 1))
        binding.ivBack.setOnClickListener(ClickHandler(10, this))
        EventBus.getDefault().register(this)
    }

    @SuppressLint("NonConstantResourceId")
    fun loginClick(view: View) {
        when (view.id) {
            R.id.img_clear_email -> binding.email.setText(null)
            R.id.btn_login -> {
                // Repeated taps inside the guard window are dropped before any check runs.
                if (!AppUtils.canTriggerNow()) return
                val email = binding.email.text.toString().trim()
                if (TextUtils.isEmpty(email)) {
                    binding.tvEmailTip.setText(2131952329)
                    binding.tvEmailTip.visibility = View.VISIBLE
                    binding.btnLogin.setSolid(inactiveColor)
                    binding.btnLogin.isEnabled = false
                    FeedbackHelper.onInputError()
                    ClipboardHolder.shake(binding.email)
                    return
                }
                val code = binding.code.text.toString().trim()
                // The code is checked only after the email passes, so only one tip shows at a
                // time.
                if (TextUtils.isEmpty(code)) {
                    binding.tvCodeTip.setText(2131952339)
                    binding.tvCodeTip.visibility = View.VISIBLE
                    binding.btnLogin.setSolid(inactiveColor)
                    binding.btnLogin.isEnabled = false
                    FeedbackHelper.onInputError()
                    ClipboardHolder.shake(binding.code)
                    return
                }
                val metaAddress = walletAddress
                val walletSource = walletChainName
                val inviter = inviterCode
                val callback = EmailLoginCallback(this, 0)
                // 请求签名：参数串末尾拼接签名密钥
                val sign = AppUtils.hash(TextUtil.concat(
                    "email=", email, "&wallet_address=", metaAddress,
                    "&wallet_source=", walletSource, "&", PostApi.signKey
                ))
                // The reply is handled by EmailLoginCallback mode 0, a separate instance from
                // loginCallback.
                val request = ApiRequestFactory.create("Login.WalletRegisterByEmail", "loginWalletVerify", "email", email)
                request.params("code", code)
                request.params("inviter_code", inviter)
                request.params("wallet_address", metaAddress)
                request.params("wallet_source", walletSource)
                request.params("sign", sign)
                request.params("source", "android")
                request.execute(callback)
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in initView and runs before the parent's teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegSuccessEvent(event: RegisterSuccessEvent?) {
        finish()
    }

    // Names the send-code countdown (app.dispatch.DispatchRunnable kind 15) uses.
    var loginType: Int
        get() = countdown
        set(value) {
            countdown = value
        }

    /**
     * A separate JVM name keeps this function from clashing with the generated getter of the
     * binding property.
     */
    @JvmName("countdownBinding")
    fun getBinding(): WalletBindBinding = binding
}
