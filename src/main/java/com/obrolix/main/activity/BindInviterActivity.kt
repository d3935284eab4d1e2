/*
 * Screen where the user enters an inviter code, either by typing it or by scanning it, while
 * keeping the login details passed in the intent. initIntentData reads those details. initViews
 * builds a prompt with a clickable link, wires the clear, next and scan clicks, and adds two text
 * watchers. onActivityResult puts a scanned code into the input. The next button starts disabled,
 * and its fill comes from hintColor and textColor.
 */
package com.obrolix.main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import app.choosevideo.AbsActivity
import chat.ChatAnimatedContent
import com.obrolix.main.R
import app.binding.ActivityBindInviterBinding
import app.input.ClassReferences
import app.ui.listeners.BindInviterTextWatcher
import app.ui.listeners.InviterCodeClickListener
import app.ui.listeners.LinkClickSpan
import ui.LoginType
import app.media.LocalizedStrings

class BindInviterActivity : AbsActivity() {
    val binding by ChatAnimatedContent.lazyValue { ActivityBindInviterBinding.inflate(layoutInflater) }
    override fun getBindingRoot(): View = binding.root

    lateinit var loginType : LoginType
    lateinit var countryCode : String
    lateinit var phoneNumber : String
    lateinit var email : String
    lateinit var walletAddress : String
    lateinit var walletChainName : String
    override fun initIntentData() {
        // If the loginType extra is missing, Phone is used; a value that is not a LoginType name
        // makes valueOf throw IllegalArgumentException.
        loginType = LoginType.valueOf(intent.getStringExtra("loginType") ?: LoginType.Phone.name)
        // Missing extras become empty strings, so every lateinit field is set once this runs.
        countryCode = intent.getStringExtra("countryCode") ?: ""
        phoneNumber = intent.getStringExtra("phoneNumber") ?: ""
        email = intent.getStringExtra("email") ?: ""
        walletAddress = intent.getStringExtra("walletAddress") ?: ""
        walletChainName = intent.getStringExtra("walletChainName") ?: ""
    }

    override fun getLayoutId(): Int = 2131558433

    override fun useViewBinding(): Boolean = true

    override fun initViews() {
        val text = SpannableString(
            LocalizedStrings.getString(R.string.ME213) + LocalizedStrings.getString(R.string.ME051)
        )
        val linkClickSpan = LinkClickSpan(0, this)
        // The span runs from the first occurrence of the ME051 text to the end; if the ME213 text
        // already contains that text, the link starts earlier than the appended part.
        text.setSpan(
            linkClickSpan, text.indexOf(LocalizedStrings.getString(R.string.ME051)), text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = text
        // LinkMovementMethod is what lets the TextView pass taps on to the span.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.setHintTextColor(0)


        // hintColor is already set here because property initializers run when the object is
        // constructed, even though it is declared further down.
        binding.btnNext.setSolid(hintColor)
        //邀请码的文本为空时，背景不亮
        binding.btnNext.isEnabled = false

        binding.etContent.addTextChangedListener(BindInviterTextWatcher(this, 0))

        /**----------------------各个按钮的点击事件----------------------*/
        //标旁清空按钮点击事件
        binding.ivClear.setOnClickListener(InviterCodeClickListener(this, 0))
        //进入下一页面点击事件
        binding.btnNext.setOnClickListener(InviterCodeClickListener(this, 1))
        //扫码图标点击事件
        binding.ivScan.setOnClickListener(InviterCodeClickListener(this, 2))
        // A second watcher on the same field; on each text change both run, in the order they were
        // added.
        binding.etContent.addTextChangedListener(BindInviterTextWatcher(this, 1))

    }

    /**
     * Only request code 999 with RESULT_OK is handled. If SCAN_RESULT is missing or extractCode
     * returns null, the input is left unchanged. Otherwise setText fires both watchers as if the
     * code had been typed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            999 -> {
                if (Activity.RESULT_OK == resultCode) {
                    data?.getStringExtra("SCAN_RESULT")?.let{
                        val id = ClassReferences.extractCode(it) ?: return@let
                        binding.etContent.setText(id)
                    }
                }
            }
        }
    }

    private val hintColor = Color.parseColor("#C8C9CF")
    private val textColor = Color.parseColor("#FF10101D")

    /** The fill of the next button while the code is empty, and once it is not (BindInviterTextWatcher). */
    val disabledButtonStyle: Int get() = hintColor
    val enabledButtonStyle: Int get() = textColor

    companion object {
        /** The class constant the inviter code clicks (InviterCodeClickListener) read. */
        const val DEFAULT_VALUE = 0
    }
}
