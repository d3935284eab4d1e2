/*
 * Shows the current user's bound wallet address, read from the account once in initViews, with
 * back and modify buttons whose actions live in ModifyWalletClickListener instances told apart by
 * their integer argument. SecurityCenterActivity opens it for a result with request code 111.
 */
package com.obrolix.main.activity

import app.account.AccountManager
import android.view.View
import app.choosevideo.AbsActivity
import app.binding.ModifyBindWalletBinding
import app.ui.listeners.ModifyWalletClickListener

class ModifyBindWalletActivity : AbsActivity() {

    override fun getRootView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 2131558465
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    val binding: ModifyBindWalletBinding by lazy { ModifyBindWalletBinding.inflate(layoutInflater) }

    override fun initViews() {
        // Read once here; nothing in this class updates the text afterwards.
        binding.walletAddressText.text = AccountManager.getInstance().getUserInfo().walletAddress
        binding.backButton.setOnClickListener(ModifyWalletClickListener(this, 0))
        binding.modifyButton.setOnClickListener(ModifyWalletClickListener(this, 1))
    }

    companion object {
        const val initialState = 0
    }
}
