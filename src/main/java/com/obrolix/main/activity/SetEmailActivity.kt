/*
 * Builds its whole form in code with no layout file: a vertical LinearLayout holding the title,
 * the email field, a code field beside a send button, and a submit button. Both buttons read the
 * trimmed email. sendCode hands it to sendEmailCode, and submit posts it with the account's uid
 * and token and the typed code. The countdown fields are public and never assigned in this class,
 * and onDestroy only clears the handler.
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
import app.login.sendEmailCode
import app.media.AppUtils
import app.ui.listeners.ActivityCallback
import app.ui.listeners.ResponseCallback
import com.garrevex.phonelive.R

/**
 * Binds an email to the account (or changes it when the intent's "hasBind" is 1): a code is sent
 * to the email (ResponseCallback 10 starts the resend countdown) and User.setEmail checks it
 * (ActivityCallback 9 keeps the new email and closes the screen).
 */
class SetEmailActivity : AbsActivity() {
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
     * Used for both the code button's text and the submit button's background.
     */
    val codeButtonColor = Color.parseColor("#FF675CFF")

    private lateinit var emailInput: EditText
    private lateinit var codeInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp in pixels, truncated: at density 2.0 this gives 32 px. It pads the root, the code
        // button's left side and the submit button.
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
        title.setText(if (intent.getIntExtra("hasBind", 0) == 1) R.string.set_email_change_title else R.string.set_email_title)
        root.addView(title)

        emailInput = EditText(this)
        emailInput.setHint(R.string.bind_email_hint)
        emailInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        root.addView(emailInput)

        val codeRow = LinearLayout(this)
        codeRow.orientation = LinearLayout.HORIZONTAL
        codeInput = EditText(this)
        codeInput.setHint(R.string.bind_code_hint)
        codeInput.inputType = InputType.TYPE_CLASS_NUMBER
        // Width 0 with weight 1 gives the code field all the width the send button leaves.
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

    private fun sendCode() {
        val email = emailInput.text.toString().trim()
        // An empty or blank email only shows the hint as a toast, and no request is sent.
        if (TextUtils.isEmpty(email)) {
            AppUtils.showToastResource(R.string.bind_email_hint)
            return
        }
        sendEmailCode(email, 0, ResponseCallback(10, this))
    }

    private fun submit() {
        val email = emailInput.text.toString().trim()
        val code = codeInput.text.toString().trim()
        // If either field is empty the tap does nothing, with no message.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            return
        }
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createPost("User.setEmail", "setEmail")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("email", email)
        request.params("code", code)
        // The email goes into the callback so it can be kept once the server accepts it.
        request.execute(ActivityCallback(9, email, this))
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }
}
