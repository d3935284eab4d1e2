/*
 * A screen where a user binds a phone number to a wallet and logs in with it. readIntentExtras
 * stores the inviter code, wallet address and chain name; loginClick checks the phone and code
 * fields and sends those three extras with them in one signed request. EventBus registration is
 * opened in bindListeners and closed in onDestroy. While registered, a RegisterSuccessEvent closes
 * the screen.
 */
package com.obrolix.main.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.media.AppUtils
import app.media.IntentResultHandler
import app.binding.WalletBindPhoneBinding
import app.ui.listeners.PhoneBindTextWatcher
import app.ui.listeners.PhoneLoginCallback
import app.register.RegisterSuccessEvent
import app.clicks.ClickHandler
import app.dispatch.DispatchRunnable
import feedback.FeedbackHelper
import app.common.ClipboardHolder
import app.api.PostApi
import app.dns.ApiRequestFactory
import app.dns.create
import app.choosevideo.AbsActivity
import com.obrolix.main.R
import org.greenrobot.eventbus.ThreadMode
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

/**
 * 钱包绑定/注册手机号登录页面
 *
 */
class WalletBindPhoneAndLoginActivity : AbsActivity() {

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Inflated lazily on first access, so getRootView and every field access share one binding
     * instance.
     */
    val binding: WalletBindPhoneBinding by lazy { WalletBindPhoneBinding.inflate(layoutInflater) }

    val hintColor = Color.parseColor("#C8C9CF")
    val textColor = Color.parseColor("#FF10101D")

    var isProcessing = false
    var lastActionTime: Long = 0
    var retryCount = 0

    lateinit var inviterCode: String
    lateinit var walletAddress: String
    lateinit var walletChainName: String

    val mainHandler = Handler(Looper.getMainLooper())
    val delayedTask = DispatchRunnable(16, this)
    val resultCallback = PhoneLoginCallback(this, 1)

    override fun getRootView(): View {
        return binding.root
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun readIntentExtras() {
        // A missing extra becomes an empty string, so all three lateinit fields hold a value once
        // this runs and are never null in the request.
        inviterCode = intent.getStringExtra("inviterCode") ?: ""
        walletAddress = intent.getStringExtra("walletAddress") ?: ""
        walletChainName = intent.getStringExtra("walletChainName") ?: ""
    }

    override fun onDestroy() {
        // Pairs with the register call in bindListeners; skipping it would leave EventBus holding
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return 2131558495
    }

    override fun bindListeners() {
        // 监听输入框变化
        binding.etPhone.addTextChangedListener(PhoneBindTextWatcher(this, 0))
        binding.etCode.addTextChangedListener(PhoneBindTextWatcher(this, 1))
        binding.ivBack.setOnClickListener(ClickHandler(11, this))
        // 绑定注册成功时，关闭当前界面
        EventBus.getDefault().register(this)
    }

    fun loginClick(v: View) {
        when (v.id) {
            R.id.iv_clear_inputed -> {
                binding.etPhone.setText(null)
            }

            R.id.tv_country_code -> {
                val intent = Intent(mContext, ChooseCountryActivity::class.java)
                // The chosen country comes back through this IntentResultHandler rather than
                // through onActivityResult.
                val intentResultHandler = IntentResultHandler(7, this)
                AppUtils.startIntentForResult(this, intent, intentResultHandler)
            }

            R.id.btn_login -> {
                if (!AppUtils.canTriggerNow()) return
                val phoneNumber = binding.etPhone.text.toString().trim()
                // The trimmed phone must have at least 7 characters: "12345" shows the tip and
                // stops here, while "1234567" passes.
                if (TextUtils.isEmpty(phoneNumber) || (phoneNumber.length < 7)) {
                    binding.tvPhoneTip.setText(R.string.enter_correct_phone_number)
                    binding.tvPhoneTip.visibility = View.VISIBLE
                    // Greys out and disables submit so the same bad input cannot be resubmitted
                    // directly; the field is then shaken to point at it.
                    binding.btnSubmit.setSolid(hintColor)
                    binding.btnSubmit.isEnabled = false
                    FeedbackHelper.onInputError()
                    ClipboardHolder.shake(binding.etPhone)
                    return
                }
                val verifyCode = binding.etCode.text.toString().trim()
                // Only emptiness is checked for the code; its length and format are not validated
                // here.
                if (TextUtils.isEmpty(verifyCode)) {
                    binding.tvCodeTip.setText(R.string.enter_valid_verification_code)
                    binding.tvCodeTip.visibility = View.VISIBLE
                    binding.btnSubmit.setSolid(hintColor)
                    binding.btnSubmit.isEnabled = false
                    FeedbackHelper.onInputError()
                    ClipboardHolder.shake(binding.etCode)
                    return
                }
                var areaCode = binding.tvCountryCode.text.toString()
                // Strips a single leading plus, so "+62" is sent as "62"; text without a plus, or
                // empty text, is sent unchanged.
                if (!TextUtils.isEmpty(areaCode) && areaCode.startsWith("+")) {
                    areaCode = areaCode.substring(1)
                }
                val callback = PhoneLoginCallback(this, 0)
                // MD5 over the same mobile, wallet_address and wallet_source values passed as
                // parameters below, with PostApi.signKey last; code, inviter_code and country_code
                // are not part of the signed string.
                val sign = AppUtils.md5("mobile=${phoneNumber}&wallet_address=${walletAddress}&wallet_source=${walletChainName}&${PostApi.signKey}")
                ApiRequestFactory.create(
                    "Login.WalletRegisterByMobile",
                    "loginWalletVerify",
                    "mobile",
                    phoneNumber
                ).params("code", verifyCode) // 验证码
                    .params("inviter_code", inviterCode)//邀请码
                    .params("country_code", areaCode)//手机区号
                    .params("wallet_address", walletAddress)// 钱包地址
                    .params("wallet_source", walletChainName)// 钱包类型
                    .params("sign", sign)// 签名
                    .params("source", "android")// 渠道
                    .execute(callback)
            }
        }
    }

    /**
     * MAIN delivery makes finish run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegSuccessEvent(event: RegisterSuccessEvent) {
        finish()
    }

    // Names the send-code countdown (app.dispatch.DispatchRunnable kind 16) uses.
    @JvmName("countdownBinding")
    fun getBinding(): WalletBindPhoneBinding = binding
}
