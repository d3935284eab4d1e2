package com.obrolix.main.activity

import android.os.Bundle
import app.binding.SetPwdBinding
import app.choosevideo.AbsActivity
import app.ui.listeners.PasswordToggleListener

/**
 * Sets the password of an account that has none yet: the password twice, each with a show/hide
 * eye, and a save button (User.setPassword through PasswordToggleListener).
 */
class SetPwdActivity : AbsActivity() {

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }

    val binding: SetPwdBinding by lazy { SetPwdBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.submitButton.setOnClickListener(PasswordToggleListener(this, 0))
        binding.passwordEyeIcon.setOnClickListener(PasswordToggleListener(this, 1))
        binding.confirmEyeIcon.setOnClickListener(PasswordToggleListener(this, 2))
    }
}
