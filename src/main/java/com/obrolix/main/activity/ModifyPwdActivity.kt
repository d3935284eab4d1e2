/*
 * Shows a password change form with old, new and confirm fields, plus back and submit buttons.
 * Each field has its own eye button and text watcher. All actions live in ModifyPwdClickListener
 * and ModifyPwdTextWatcher instances told apart only by their integer argument, and
 * SecurityCenterActivity opens this screen when a password already exists.
 */
package com.obrolix.main.activity

import android.view.View
import app.choosevideo.AbsActivity
import app.binding.ModifyPwdBinding
import app.ui.listeners.ModifyPwdClickListener
import app.ui.listeners.ModifyPwdTextWatcher

class ModifyPwdActivity : AbsActivity() {

    override fun getRootView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 2131558466
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    val binding: ModifyPwdBinding by lazy { ModifyPwdBinding.inflate(layoutInflater) }

    override fun initViews() {
        // Tags are distinct within each listener class: 0 to 4 for click listeners and 0 to 2 for
        // text watchers.
        binding.backBtn.setOnClickListener(ModifyPwdClickListener(this, 0))
        binding.submitBtn.setOnClickListener(ModifyPwdClickListener(this, 1))
        binding.oldPwdEyeBtn.setOnClickListener(ModifyPwdClickListener(this, 2))
        binding.oldPwdEdit.addTextChangedListener(ModifyPwdTextWatcher(this, 0))
        binding.newPwdEyeBtn.setOnClickListener(ModifyPwdClickListener(this, 3))
        binding.newPwdEdit.addTextChangedListener(ModifyPwdTextWatcher(this, 1))
        binding.confirmPwdEyeBtn.setOnClickListener(ModifyPwdClickListener(this, 4))
        binding.confirmPwdEdit.addTextChangedListener(ModifyPwdTextWatcher(this, 2))
    }

    companion object {
        const val initialState = 0
    }
}
