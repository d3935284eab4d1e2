package com.obrolix.main.activity

import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.media.LocaleManager
import app.media.Pref
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.garrevex.phonelive.activity.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.tap
import testsupport.views
import testsupport.waitFor

/**
 * On the login screen the language label opens the language picker; backing out keeps the
 * language, picking Simplified Chinese shows it on the label, and after logging in the settings
 * read their texts in Chinese and open the Chinese privacy policy.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /** The saved language and LocaleManager outlive a test in this process: later tests detect theirs again. */
    private fun forgetLanguage() {
        Pref.get().putString("language", "")
        LocaleManager.instance = null
    }

    /** Opens the picker from the login screen and picks the language at [index], or backs out. */
    private fun pick(login: UserLoginActivity, index: Int?) {
        tap(login.binding.tvLanguage)
        val picker = Robolectric.buildActivity(ChooseLanguageActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        val list = views(picker.get().window.decorView).filterIsInstance<ListView>().first()
        if (index == null) picker.get().onBackPressed() else list.performItemClick(list, index, index.toLong())
        assertTrue(picker.get().isFinishing)
    }

    @Test
    fun loginLanguageSwitchDrivesTextsAndPolicies() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        BackendStore.get().standInAccount("62", "81200000905", "secret905")
        AccountManager.getInstance().clear()
        forgetLanguage() // a new install: the language comes from the system (English)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(UserLoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val login = controller.get()
        try {
            assertEquals("English（US）", login.binding.tvLanguage.text.toString())
            pick(login, null)
            controller.pause().resume()
            assertEquals("English（US）", login.binding.tvLanguage.text.toString())
            pick(login, 1)
            controller.pause().resume()
            assertEquals("简体中文", login.binding.tvLanguage.text.toString())

            login.binding.etPhone.setText("81200000905")
            login.binding.etPassword.setText("secret905")
            tap(login.binding.btnLogin)
            waitFor { login.isFinishing }
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
            main.showTab(4)
            tap(main.profilePage!!.binding.backIcon)
            val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == SettingActivity::class.java.name }
            val settings = Robolectric.buildActivity(SettingActivity::class.java, opened).setup().get()
            assertEquals("设置", settings.findViewById<TextView>(R.id.titleView).text.toString())
            val list = settings.findViewById<RecyclerView>(R.id.mainRecyclerView)
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            assertEquals("政策", list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.titleText).text.toString())
            list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
            assertEquals("隐私政策", ShadowAlertDialog.getLatestAlertDialog().listView.adapter.getItem(1).toString())
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            assertEquals(System.getProperty("app.host") + "/cn/policy/privacy-policy", shadowOf(settings).nextStartedActivity.getStringExtra("url"))
        } finally {
            forgetLanguage()
        }
    }
}
