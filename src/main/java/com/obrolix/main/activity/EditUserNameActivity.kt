/*
 * Builds a title, an input holding the current user name and a save button in code; save trims the
 * text and sends it unless it is empty.
 */
package com.obrolix.main.activity

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountManager
import app.api.ApiClient
import app.choosevideo.AbsActivity
import app.ui.listeners.ActivityCallback
import com.garrevex.phonelive.R

/**
 * Edits the user name shown after "@". The current value comes in the intent's "toName"; saving sends
 * User.updateFields (username) and ActivityCallback 4 hands the new value back as the
 * result.
 */
class EditUserNameActivity : AbsActivity() {

    /**
     * Set in onCreate, before the save button that reads it exists.
     */
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp converted to pixels, used as padding for the screen and the save button.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.setBackgroundColor(Color.WHITE)

        val title = TextView(this)
        title.gravity = Gravity.CENTER
        title.textSize = 17f
        title.setText(R.string.edit_username_title)
        root.addView(title)

        input = EditText(this)
        input.setHint(R.string.edit_username_title)
        // Input is capped at 20 characters, the same limit as the nickname.
        input.filters = arrayOf(InputFilter.LengthFilter(20))
        // A missing "toName" extra leaves the field empty.
        input.setText(intent.getStringExtra("toName"))
        root.addView(input)

        val save = TextView(this)
        save.gravity = Gravity.CENTER
        save.setText(R.string.bind_submit)
        save.setTextColor(Color.WHITE)
        save.setBackgroundColor(Color.parseColor("#FF675CFF"))
        save.setPadding(padding, padding, padding, padding)
        save.setOnClickListener { save() }
        root.addView(save)

        setContentView(root)
    }

    private fun save() {
        val value = input.text.toString().trim()
        // After trimming, blank input such as "   " becomes "" and the tap does nothing: no
        // request and no message.
        if (TextUtils.isEmpty(value)) {
            return
        }
        val account = AccountManager.getInstance()
        // Sends uid and token with the trimmed text as username.
        val request = ApiClient.getInstance().createPost("User.updateFields", "updateUserName")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("username", value)
        // The kind 4 callback receives the trimmed value, the same string that was sent.
        request.execute(ActivityCallback(4, value, this))
    }
}
