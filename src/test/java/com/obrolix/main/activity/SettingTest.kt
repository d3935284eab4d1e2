package com.obrolix.main.activity

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.media.AppSettings
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.obrolix.common.activity.WebViewActivity
import com.obrolix.common.custom.MySwitch
import com.tencent.imsdk.v2.V2TIMManager
import http.MainHttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testsupport.tap
import testsupport.waitFor
import java.io.File

/**
 * The own profile tab's settings icon opens the settings: the notification switch leads to
 * the system settings and follows them on return, the ring switch is saved, the policies open in
 * the in-app browser, help and feedback open, the cache row shows its size and a confirmed (not a
 * cancelled) clear empties it, the version shows, and log out ends the IM session and opens login.
 */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @Test
    fun settingsRows() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Setter", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        MainHttpUtil.loadUserInfo(null)
        waitFor { AccountManager.getInstance().userInfo?.id == session[0] }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showTab(4)
        tap(main.profilePage!!.binding.backIcon)
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == SettingActivity::class.java.name }
        com.bumptech.glide.Glide.tearDown() // Glide's singleton still holds an earlier test's cache folder
        val cache = File(main.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(cache, "cached.0").writeBytes(ByteArray(4096))

        val controller = Robolectric.buildActivity(SettingActivity::class.java, opened).setup()
        val settings = controller.get()
        val list = settings.findViewById<RecyclerView>(R.id.mainRecyclerView)
        fun row(i: Int): View {
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        fun value(i: Int) = row(i).findViewById<TextView>(R.id.valueText).text.toString()

        // Notifications: the switch opens the system settings and shows their state on return.
        val notify = row(0).findViewById<MySwitch>(R.id.item_setting_switch)
        assertTrue(notify.isChecked)
        notify.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).nextStartedActivity.action)
        shadowOf(settings.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        controller.pause().resume()
        assertFalse(row(0).findViewById<MySwitch>(R.id.item_setting_switch).isChecked)
        // Message ring: saved off.
        row(1).findViewById<MySwitch>(R.id.item_setting_switch).performClick()
        assertFalse((AppSettings.getPreferences().preferences as SharedPreferences).getBoolean("imMsgRing", true))
        assertEquals("English", value(2))

        // Policies: the list of three, the picked one opens from the stand-in.
        row(3).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val policy = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        assertEquals(System.getProperty("app.host") + "/en/policies/privacy-policy", policy.getStringExtra("url"))
        row(4).performClick()
        assertTrue(shadowOf(settings).nextStartedActivity.getStringExtra("url")!!.startsWith(System.getProperty("app.host")!!))
        row(5).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        // Clear cache: cancelling keeps it, confirming empties it.
        val size = value(6)
        assertTrue(size, size.startsWith("4") && size.endsWith("KB"))
        row(6).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_btn_left).performClick()
        assertTrue(File(cache, "cached.0").exists())
        row(6).performClick()
        val confirm = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_btn_right)
        assertEquals(settings.getString(R.string.sure_clean), confirm.text.toString())
        confirm.performClick()
        waitFor { !File(cache, "cached.0").exists() && value(6) != size }
        assertFalse(File(cache, "cached.0").exists())
        assertEquals("V 1.0", value(8))

        // Log out: the session and the IM login end, the login screen opens.
        row(7).performClick()
        assertFalse(AccountManager.getInstance().isLoggedIn)
        assertNull(V2TIMManager.getInstance().loginUser)
        val login = shadowOf(settings).nextStartedActivity
        assertEquals(UserLoginActivity::class.java.name, login.component!!.className)
        assertTrue(settings.isFinishing)
    }
}
