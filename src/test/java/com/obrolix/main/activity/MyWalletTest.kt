/*
 * Seeds a logged-in user with a wallet and starts MainActivity from LauncherActivity. It then
 * follows the profile tab's wallet entry into MyWalletActivity and checks the balance, the points
 * entry and the H5 wallet link. The wallet link needs the config that MainActivity loads, so the
 * test waits for that first. The repeat-tap check relies on both clicks on the link landing inside
 * the guard time.
 */
package com.obrolix.main.activity

import android.net.Uri
import android.widget.TextView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.common.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitFor

/**
 * The own profile's wallet entry opens my wallet, which shows the points balance from the
 * backend; "My points" opens the points page, "Open wallet" the H5 wallet in the app's WebView
 * with the wallet auth token and address; a second tap within the guard time opens nothing more.
 */
@RunWith(RobolectricTestRunner::class)
class MyWalletTest {
    @Test
    fun showsBalanceAndOpensPointsAndH5Wallet() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Holder", true)
        // The address given here must come back as the k parameter of the wallet URL, and 1234
        // must come back as the shown balance.
        BackendStore.get().standInWallet(session[0], "0x52908400098527886E0F7030069857D2E4169E79", "Ethereum", 1234)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        waitFor { main.config != null }
        main.showTab(4)
        tap(main.profilePage!!.binding.tabLayout)
        // Skips any other activities MainActivity started before the wallet one.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == MyWalletActivity::class.java.name }
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java, opened).setup().get()
        waitFor { wallet.balanceView.text.toString() == "1234" }
        assertEquals("1234", wallet.balanceView.text.toString())
        assertEquals(wallet.getString(2131952184), wallet.findViewById<TextView>(com.garrevex.phonelive.R.id.titleView).text.toString())

        tap(wallet.findViewById(2131362115))
        assertEquals(MyScoreActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component!!.className)

        // The tap and the immediate performClick hit the wallet link twice within the guard time;
        // only the first may start an activity.
        tap(wallet.findViewById(2131362133))
        wallet.findViewById<TextView>(2131362133).performClick()
        var web: android.content.Intent? = null
        // Polls until the started intent appears and keeps it in web.
        waitFor { shadowOf(wallet).nextStartedActivity?.also { web = it } != null }
        assertEquals(WebViewActivity::class.java.name, web!!.component!!.className)
        val url = Uri.parse(web!!.getStringExtra("url"))
        // The URL is built on the config's h5WalletBaseUrl, which is why the test waited for
        // main.config.
        assertTrue(url.toString().startsWith(AccountManager.getInstance().config!!.h5WalletBaseUrl))
        assertEquals("0x52908400098527886E0F7030069857D2E4169E79", url.getQueryParameter("k"))
        // Only the presence of t, the wallet auth token, is checked.
        assertTrue(url.getQueryParameter("t")!!.isNotEmpty())
        // The pause and idle let any start from the second click surface before the test asserts
        // that none did.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(wallet).nextStartedActivity)
        // Building WebViewActivity from the intent checks that the page opens without throwing.
        Robolectric.buildActivity(WebViewActivity::class.java, web).setup()
    }
}
