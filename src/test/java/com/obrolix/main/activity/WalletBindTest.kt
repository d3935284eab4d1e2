/*
 * Each test makes a fresh account through openCentre. Its startLoggedIn block stores the new uid
 * in a field and may bind a wallet before the security centre is built. walletApproves scripts
 * what the wallet will approve; WalletRelay.approvedAddress is static, so tearDown clears it. A
 * change or unbind goes through ModifyBindWalletActivity. Robolectric does not return that
 * activity's result to the centre, so the test passes it on with receiveResult.
 */
package com.obrolix.main.activity

import android.view.View
import android.widget.TextView
import backend.BackendStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import testsupport.pickMetaMask
import testsupport.securityCentre
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor
import testsupport.walletApproves
import wallet.standin.WalletRelay

/**
 * The security centre's wallet row (profile tab, edit, security row), with no wallet bound, opens the wallet sheet; a wallet
 * bound to another account is refused, a free one is bound and the row shows it.
 * With a wallet bound the row opens the bound-wallet screen, which shows the address;
 * changing to the same wallet is refused, to another one rebinds it, and unbinding clears the row.
 */
@RunWith(RobolectricTestRunner::class)
class WalletBindTest {
    /**
     * Set inside openCentre's login block; any read before openCentre runs throws.
     */
    private lateinit var uid: String

    @After
    fun tearDown() {
        // Without this reset, an address approved in one test would still be approved in the next.
        WalletRelay.approvedAddress = null
    }

    /** Starts the app as a new user, with [wallet] bound unless null, and opens the security centre. */
    private fun openCentre(wallet: String? = null): ActivityController<SecurityCenterActivity> {
        // The block runs during startLoggedIn, so the account and its optional wallet exist before
        // the centre first asks for them.
        val main = startLoggedIn {
            BackendStore.get().standInLogin("Wallet owner", true).also {
                uid = it[0]
                if (wallet != null) BackendStore.get().standInWallet(uid, wallet, "Ethereum", 0)
            }
        }.second
        val controller = securityCentre(main).setup()
        // walletState stays null until the centre's wallet request has answered; the row text is
        // only checked after that.
        waitFor { controller.get().walletState != null }
        return controller
    }

    private fun walletRow(centre: SecurityCenterActivity) = centre.findViewById<TextView>(2131363145).text.toString()

    @Test
    fun bindsAWalletFromTheSecurityCentre() {
        val controller = openCentre()
        val other = BackendStore.get().standInLogin("Other", true)[0]
        // Binding this address to another account first makes the later bind attempt hit the
        // refusal.
        BackendStore.get().standInWallet(other, "0xAb5801a7D398351b8bE11C439e05C5B3259aeC9B", "Ethereum", 0)
        val centre = controller.get()
        assertEquals(centre.getString(2131952274), walletRow(centre))

        // The approval is set before the row tap, and pickMetaMask then chooses that wallet in the
        // sheet.
        walletApproves(centre, "0xAb5801a7D398351b8bE11C439e05C5B3259aeC9B")
        tap(centre.findViewById(app.R.id.banner_layout))
        pickMetaMask(controller)
        waitFor { ShadowToast.getTextOfLatestToast() == centre.getString(com.obrolix.main.R.string.wallet_connect_limit_fail) }
        assertEquals(centre.getString(com.obrolix.main.R.string.wallet_connect_limit_fail), ShadowToast.getTextOfLatestToast())
        // walletOf gives an empty string when the account has no wallet, so the refused bind left
        // nothing stored.
        assertEquals("", BackendStore.get().walletOf(uid))

        walletApproves(centre, "0x52908400098527886E0F7030069857D2E4169E77")
        tap(centre.findViewById(app.R.id.banner_layout))
        pickMetaMask(controller)
        waitFor { centre.walletState == 1 }
        // The row keeps the first six characters (0x5290), "...", and the last four (9E77), then
        // appends "(ERC-20)" for the Ethereum wallet.
        assertEquals("0x5290...9E77 (ERC-20)", walletRow(centre))
        assertEquals("0x52908400098527886E0F7030069857D2E4169E77", BackendStore.get().walletOf(uid))
    }

    @Test
    fun showsChangesAndUnbindsTheWallet() {
        val centre = openCentre("0x52908400098527886E0F7030069857D2E4169E78").get()
        assertEquals("0x5290...9E78 (ERC-20)", walletRow(centre))

        tap(centre.findViewById(app.R.id.banner_layout))
        // With a wallet bound, the row starts the modify screen for a result, with request code
        // 111.
        var request = shadowOf(centre).nextStartedActivityForResult
        assertEquals(111, request.requestCode)
        var modify = Robolectric.buildActivity(ModifyBindWalletActivity::class.java, request.intent).setup()
        assertEquals("0x52908400098527886E0F7030069857D2E4169E78", modify.get().binding.walletAddressText.text.toString())
        // Approving the address that is already bound makes the change attempt end in the refusal
        // toast.
        walletApproves(modify.get(), "0x52908400098527886E0F7030069857D2E4169E78")
        tap(modify.get().binding.backButton)
        pickMetaMask(modify)
        waitFor { ShadowToast.getTextOfLatestToast() == centre.getString(2131951688) }
        assertEquals(centre.getString(2131951688), ShadowToast.getTextOfLatestToast())

        walletApproves(modify.get(), "0x1f9840a85d5aF5bf1D1762F925BDADdC4201F978")
        tap(modify.get().binding.backButton)
        pickMetaMask(modify)
        waitFor { modify.get().isFinishing }
        // The modify screen's own result code is passed back by hand, and the centre then redraws
        // the row with the new wallet.
        shadowOf(centre).receiveResult(request.intent, shadowOf(modify.get()).resultCode, null)
        assertEquals("0x1f98...F978 (ERC-20)", walletRow(centre))
        assertEquals("0x1f9840a85d5aF5bf1D1762F925BDADdC4201F978", BackendStore.get().walletOf(uid))

        tap(centre.findViewById(app.R.id.banner_layout))
        request = shadowOf(centre).nextStartedActivityForResult
        modify = Robolectric.buildActivity(ModifyBindWalletActivity::class.java, request.intent).setup()
        tap(modify.get().binding.modifyButton)
        waitFor { modify.get().isFinishing }
        // After an unbind the modify screen finishes with result 777. That code is passed back so
        // the centre resets the row to the unbound text and keeps it visible.
        assertEquals(777, shadowOf(modify.get()).resultCode)
        shadowOf(centre).receiveResult(request.intent, 777, null)
        assertEquals(centre.getString(2131952274), walletRow(centre))
        assertEquals(View.VISIBLE, centre.findViewById<View>(2131363145).visibility)
        assertEquals("", BackendStore.get().walletOf(uid))
    }
}
