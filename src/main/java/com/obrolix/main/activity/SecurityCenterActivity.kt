/*
 * Lists the account's security settings: password, phone, email and wallet rows. Security info is
 * requested on every onResume. Each row's click is decided by one nullable status field
 * (hasPassword, phoneBound, emailBound or walletState) and does nothing while that field is null.
 * The wallet row opens a wallet chooser sheet when unbound, or opens ModifyBindWalletActivity for
 * a result; onActivityResult then updates the wallet row from the returned code.
 */
package com.obrolix.main.activity

import app.account.AccountManager
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.api.ApiRequests
import app.choosevideo.AbsActivity
import com.obrolix.main.R
import app.dynamic.dialog.ChooseWalletSheet
import app.ui.listeners.ResponseCallback
import app.popup.CallbackAdapter
import app.media.AppUtils
import app.util.maskAddress as shortenAddress

@SuppressLint("SetTextI18n")
class SecurityCenterActivity : AbsActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return 2131558478
    }

    /**
     * Text color for a bound wallet; warningColor marks it unbound.
     */
    val primaryColor = Color.parseColor("#FF675CFF")
    val warningColor = Color.parseColor("#FFFF007B")
    /**
     * These status fields stay null until assigned; onClick ignores the matching row while its
     * field is null.
     */
    var hasPassword: Boolean? = null
    var phoneBound: Int? = null
    /**
     * 0 means no wallet is bound; any other value counts as bound in onClick.
     */
    var walletState: Int? = null
    var emailBound: Int? = null
    var passwordText: TextView? = null
    var phoneText: TextView? = null
    var walletText: TextView? = null

    override fun initViews() {
        val view7 = findViewById(R.id.avatar_bg_layout) as View?
        view7?.setOnClickListener(this)
        val view6 = findViewById(R.id.avatar_layout) as View?
        view6?.setOnClickListener(this)
        val view5 = findViewById(R.id.item_layout) as View?
        view5?.setOnClickListener(this)
        val view4 = findViewById(R.id.banner_layout) as View?
        view4?.setOnClickListener(this)
        passwordText = findViewById(2131363143) as TextView?
        phoneText = findViewById(2131363142) as TextView?
        walletText = findViewById(2131363145) as TextView?
    }

    override fun onResume() {
        super.onResume()
        // Requested on each resume so the rows can reflect changes made in the screens opened from
        // here.
        ApiRequests.requestSecurityInfo(ResponseCallback(9, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 111 from ModifyBindWalletActivity. Result 111 marks the wallet
        // bound and shows its shortened address with the protocol name, and 777 marks it unbound.
        // Any other result, such as the 0 from a plain back press, leaves state and text as they
        // were.
        if (requestCode == 111) {
            if (resultCode != 111) {
                if (resultCode == 777) {
                    walletState = 0
                    val view = walletText
                    if (view != null) {
                        view.setText(2131952274)
                        view.setTextColor(warningColor)
                    }
                    AppUtils.showToastResource(2131952718)
                }
            } else {
                walletState = 1
                val view = walletText
                if (view != null) {
                    val address = AccountManager.getInstance().getUserInfo().walletAddress
                    view.setText(address.shortenAddress() + " (" + AccountManager.getInstance().getUserInfo().walletAddressProtocolName + ")")
                    view.setTextColor(primaryColor)
                }
                AppUtils.showToastResource(2131951689)
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.getId()
        // Password row: opens the modify screen if a password exists, the set screen if not.
        if (id == R.id.avatar_bg_layout) {
            val hasPwd = hasPassword
            if (hasPwd != null) {
                if (hasPwd) {
                    startActivity(Intent(mContext, ModifyPwdActivity::class.java))
                } else {
                    startActivity(Intent(mContext, SetPwdActivity::class.java))
                }
            }
        } else if (id == R.id.avatar_layout) {
            val number2 = phoneBound
            if (number2 == null) {
                return
            }
            // phoneBound is passed unchanged as the "hasBind" extra; emailBound is handled the
            // same way below.
            val boolInt = number2.toInt()
            startActivity(Intent(mContext, SetPhoneActivity::class.java).apply {
                putExtra("hasBind", boolInt)
            })
        } else if (id == R.id.item_layout) {
            val number3 = emailBound
            if (number3 == null) {
                return
            }
            val boolInt = number3.toInt()
            startActivity(Intent(mContext, SetEmailActivity::class.java).apply {
                putExtra("hasBind", boolInt)
            })
        } else if (id == R.id.banner_layout) {
            // walletState 0 shows ChooseWalletSheet with a callback; any other value opens the
            // modify screen with request code 111, answered in onActivityResult.
            val number = walletState ?: return
            if (number.toInt() == 0) {
                val dialog = ChooseWalletSheet()
                val fragmentManager = supportFragmentManager
                dialog.showWithCallback(fragmentManager, CallbackAdapter(10, this))
            } else {
                startActivityForResult(Intent(this@SecurityCenterActivity, ModifyBindWalletActivity::class.java), 111)
            }
        }
    }

    companion object {
        const val initialState = 0
    }
}
