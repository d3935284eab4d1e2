/*
 * Drives the in-app browser under Robolectric. After a login against the shared backend and a
 * MainActivity setup, open() launches WebViewActivity and builds it from the intent MainActivity
 * recorded. tapLink() hands synthetic requests straight to the WebView's client. The account
 * config must be loaded before any page opens, because the wallet-page check reads its
 * h5WalletBaseUrl. The test clears that field on the shared config object and then puts it back.
 */
package com.obrolix.common.activity

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.account.AccountManager
import app.media.LocaleManager
import backend.BackendServer
import backend.BackendStore
import com.obrolix.main.activity.MainActivity
import http.MainHttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.waitFor
import java.net.URL

/**
 * The in-app browser opens a page the stand-in serves (the privacy policy, whose host is the
 * docs setting); a copy:// link on it copies its text, an empty one copies nothing, other links
 * stay in the browser, a failed page shows the error view; a page under the configured wallet
 * address is flagged as a wallet page.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    /**
     * Builds a main-frame GET request with a gesture and no headers, as a user tap would produce,
     * and passes it to the installed WebViewClient. The boolean result is ignored, so callers
     * check side effects such as the clipboard, a toast or the last loaded URL.
     */
    private fun tapLink(view: WebView, link: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request)
    }

    /**
     * launch() only records a start on main. nextStartedActivity pops that intent, and setup()
     * takes the new activity through create, start and resume.
     */
    private fun open(main: MainActivity, url: String): WebViewActivity {
        WebViewActivity.launch(main, url)
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun pageOpensAndCopiesLinks() {
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Reader", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        MainHttpUtil.loadUserInfo(null)
        // Waits for the user info reply so the account holds the logged-in id before MainActivity
        // starts.
        waitFor { AccountManager.getInstance().userInfo?.id == session[0] }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The config arrives asynchronously and is null until then, and both the wallet check and
        // the later field edits read it.
        waitFor { AccountManager.getInstance().config != null }

        val url = LocaleManager.getPrivacyPolicyUrl()
        val page = open(main, url)
        val web = page.webView!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("copy://"))
        assertFalse(page.isWalletUrl)

        tapLink(web, "copy://INVITE42")
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INVITE42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(page.getString(com.obrolix.common.R.string.tip_copied_success), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        tapLink(web, "copy://")
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals("INVITE42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val next = System.getProperty("app.host") + "/en/policies/terms-of-service"
        tapLink(web, next)
        assertEquals(next, shadowOf(web).lastLoadedUrl)
        // Passes a null request and a null error, and only checks that the error view becomes
        // visible.
        shadowOf(web).webViewClient.onReceivedError(web, null, null)
        assertEquals(View.VISIBLE, page.errorView.visibility)

        assertTrue(open(main, AccountManager.getInstance().config.h5WalletBaseUrl + "#/connect").isWalletUrl)
        // A config without the wallet address still opens pages, none of them a wallet page.
        val config = AccountManager.getInstance().config
        val wallet = config.h5WalletBaseUrl
        // Changed in place on the shared config object, and restored two lines below so later
        // opens see the address again.
        config.h5WalletBaseUrl = null
        assertFalse(open(main, url).isWalletUrl)
        config.h5WalletBaseUrl = wallet
    }
}
