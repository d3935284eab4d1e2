package com.obrolix.main.activity

import android.content.ClipboardManager
import android.content.Context
import app.account.AccountManager
import app.feed2.BackgroundPostFragment
import app.model.DebugConfig
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.obrolix.common.activity.WebViewActivity
import com.obrolix.main.views.BackgroundPostBanner
import http.MainHttpUtil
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
import java.net.URL
import java.net.URLEncoder

/**
 * Two friends sign up with the user's inviter code; the own profile's level badge opens the
 * level page (Member, id, two invitations, their 100 points, join date); its invitations row opens
 * the invite page once (a quick second tap is ignored), with the user's id and name, served by the
 * stand-in; a post the user publishes offers its link, which carries the user's own inviter code.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpLevelTest {
    private fun call(query: String) = URL(System.getProperty("app.host") + "/appapi/?" + query).readText()

    @Test
    fun levelInvitesAndInviteLink() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Inviter", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        MainHttpUtil.loadUserInfo(null)
        // An earlier test's user may have had this uid (the stand-in's ids restart on reset): wait for this one's info.
        val code = BackendStore.get().inviterCodeOf(session[0])
        waitFor { AccountManager.getInstance().userInfo?.inviterCode == code }
        for (friend in listOf("j88a@example.com", "j88b@example.com")) {
            call("service=Login.getEmailCode&email=" + URLEncoder.encode(friend, "UTF-8"))
            val sent = BackendStore.get().lastCode(null, friend)
            call("service=Login.EmailLoginByCode&email=" + URLEncoder.encode(friend, "UTF-8") + "&code=$sent&inviter_code=$code")
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showTab(4)
        waitFor { main.profilePage!!.binding.tvPrice.text.isNotEmpty() }
        tap(main.profilePage!!.binding.tvPrice)
        val toLevel = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == SignUpLevelActivity::class.java.name }
        val level = Robolectric.buildActivity(SignUpLevelActivity::class.java, toLevel).setup().get()
        val page = level.binding
        waitFor { page.tvInvite.text.isNotEmpty() }
        assertEquals(level.getString(R.string.s_01fa), page.tvSignUpLevel.text.toString())
        assertEquals("No." + session[0], page.tvId.text.toString())
        assertEquals("2", page.tvInvite.text.toString())
        assertEquals("100", page.tvScore.text.toString())
        assertEquals(level.getString(R.string.s_03d0, "100"), page.tvContent21.text.toString())
        assertTrue(page.tvTime.text.toString().matches(Regex("Joined on \\d{4}\\.\\d{2}\\.\\d{2}")))

        tap(page.tvInvite)
        page.tvInvite.performClick()
        val invite = shadowOf(level).nextStartedActivity
        assertNull(shadowOf(level).nextStartedActivity)
        assertEquals(WebViewActivity::class.java.name, invite.component!!.className)
        val url = invite.getStringExtra("url")!!
        assertTrue(url, url.startsWith(System.getProperty("app.host") + "/#/invite?"))
        assertTrue(url, url.contains("uid=" + session[0]) && url.contains("name=Inviter"))
        assertTrue(URL(url).readText().contains("copy://"))

        // A post the user publishes: the banner's share copies its link with the inviter code.
        main.showTab(0)
        val banner: BackgroundPostBanner = (main.tabsPage!!.pages[0] as BackgroundPostFragment).popup
        DebugConfig.publishActive(0, "", "Come and join")
        waitFor { banner.state == BackgroundPostBanner.STATE_SUCCESS }
        banner.performAction()
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.startsWith(System.getProperty("app.host") + "/#/sharePostDetails/"))
        assertTrue(clip, clip.endsWith("?inviteCode=$code"))
        assertEquals(BackgroundPostBanner.STATE_IDLE, banner.state)
    }
}
