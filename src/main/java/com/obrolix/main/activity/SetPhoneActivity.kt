/*
 * Builds its form in code with no layout file: a title, a row with the country code label and the
 * phone field, a code field beside a send button, and a submit button. The country code lives only
 * in the label's text and is read back by countryCode each time a request is made. sendCode sends
 * the trimmed number with that code to sendSmsCode. submit posts both, with the account's uid and
 * token and the typed code. The countdown fields are public and never assigned here, and onDestroy
 * only clears the handler.
 */
package com.obrolix.main.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountManager
import app.api.ApiClient
import app.choosevideo.AbsActivity
import app.login.sendSmsCode
import app.media.AppUtils
import app.ui.listeners.ActivityCallback
import app.ui.listeners.ResponseCallback
import com.garrevex.phonelive.R

/**
 * Binds a phone number to the account (or changes it when the intent's "hasBind" is 1): a code is
 * sent by SMS (ResponseCallback 11 starts the resend countdown) and User.setMobile checks it
 * (ActivityCallback 10 keeps the new number and closes the screen). The country code is shown as
 * "+86" and sent without the "+".
 */
class SetPhoneActivity : AbsActivity() {
    /**
     * Nothing in this class sets it. onDestroy drops anything still posted on it, so no queued
     * tick runs after the screen is gone.
     */
    var handler: Handler? = null
    var countdownTask: Runnable? = null
    var countdown = 0
    var nextTick = 0L
    var codeButton: TextView? = null
    /**
     * Kept so countryCode can read the label's current text instead of a fixed value.
     */
    var countryCodeText: TextView? = null
    /**
     * Used for both the code button's text and the submit button's background.
     */
    val codeButtonColor = Color.parseColor("#FF675CFF")

    private lateinit var phoneInput: EditText
    private lateinit var codeInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp in pixels, truncated: at density 3.0 this gives 48 px. It pads the root, the
        // country label's right side, the code button and submit.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.setBackgroundColor(Color.WHITE)

        val title = TextView(this)
        title.gravity = Gravity.CENTER
        title.textSize = 17f
        // Any hasBind other than 1 shows the first-bind title, and so does a missing extra, which
        // defaults to 0.
        title.setText(if (intent.getIntExtra("hasBind", 0) == 1) R.string.set_phone_change_title else R.string.set_phone_title)
        root.addView(title)

        val phoneRow = LinearLayout(this)
        phoneRow.orientation = LinearLayout.HORIZONTAL
        val country = TextView(this)
        country.text = "+86"
        country.setPadding(0, 0, padding, 0)
        phoneRow.addView(country)
        countryCodeText = country
        phoneInput = EditText(this)
        phoneInput.setHint(R.string.bind_phone_hint)
        phoneInput.inputType = InputType.TYPE_CLASS_PHONE
        // Width 0 with weight 1 gives the phone field all the width the country label leaves.
        phoneRow.addView(phoneInput, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(phoneRow)

        val codeRow = LinearLayout(this)
        codeRow.orientation = LinearLayout.HORIZONTAL
        codeInput = EditText(this)
        codeInput.setHint(R.string.bind_code_hint)
        codeInput.inputType = InputType.TYPE_CLASS_NUMBER
        codeRow.addView(codeInput, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val button = TextView(this)
        button.setText(R.string.bind_get_code)
        button.setTextColor(codeButtonColor)
        button.setPadding(padding, 0, 0, 0)
        button.setOnClickListener { sendCode() }
        codeRow.addView(button)
        codeButton = button
        root.addView(codeRow)

        val submit = TextView(this)
        submit.gravity = Gravity.CENTER
        submit.setText(R.string.bind_submit)
        submit.setTextColor(Color.WHITE)
        submit.setBackgroundColor(codeButtonColor)
        submit.setPadding(padding, padding, padding, padding)
        submit.setOnClickListener { submit() }
        root.addView(submit)

        setContentView(root)
    }

    /**
     * Drops one leading '+', so "+86" becomes "86". Text without '+' comes back as is, and a null
     * view gives an empty string.
     */
    private fun countryCode(): String {
        val code = countryCodeText?.text?.toString() ?: ""
        return if (code.startsWith("+")) code.substring(1) else code
    }

    private fun sendCode() {
        val phone = phoneInput.text.toString().trim()
        // An empty number only shows the hint as a toast, and no SMS is requested.
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToastResource(R.string.bind_phone_hint)
            return
        }
        sendSmsCode(0, phone, countryCode(), ResponseCallback(11, this))
    }

    private fun submit() {
        val phone = phoneInput.text.toString().trim()
        val code = codeInput.text.toString().trim()
        // If either field is empty the tap does nothing, with no message.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            return
        }
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createPost("User.setMobile", "setMobile")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("mobile", phone)
        // Sent with the number so User.setMobile gets the same country code that the SMS request
        // used.
        request.params("country_code", countryCode())
        request.params("code", code)
        // The number goes into the callback so it can be kept once the server accepts it.
        request.execute(ActivityCallback(10, phone, this))
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }
}
