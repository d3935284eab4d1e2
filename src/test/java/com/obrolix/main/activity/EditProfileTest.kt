package com.obrolix.main.activity

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.bean.UserBean
import http.MainHttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import testsupport.waitFor
import testsupport.views

/**
 * The own profile tab's edit button opens the profile editor, whose rows open the nickname, username and signature editors, whose saves
 * reach the backend stand-in and come back to the row; an empty nickname is not sent. A picked
 * image is uploaded to the pre-signed URL and saved as the avatar.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    /** Opens the editor behind [rowId], saves [value] and hands its result back; returns the editor. */
    private fun edit(profile: EditProfileActivity, rowId: Int, value: String): Activity {
        Thread.sleep(600) // the rows ignore a second click within 500 ms
        profile.findViewById<View>(rowId).performClick()
        val opened = shadowOf(profile).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(opened.intent.component!!.className) as Class<Activity>
        val editor = Robolectric.buildActivity(type, opened.intent).setup().get()
        val root = editor.window.decorView
        views(root).filterIsInstance<EditText>().first().setText(value)
        views(root).first { it is TextView && it !is EditText && it.text.toString() == editor.getString(R.string.bind_submit) }.performClick()
        waitFor { editor.isFinishing }
        if (editor.isFinishing) shadowOf(profile).receiveResult(opened.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        return editor
    }

    private fun row(profile: EditProfileActivity, rowId: Int) =
        profile.findViewById<View>(rowId).findViewById<TextView>(R.id.edit_profile_row_value).text.toString()

    @Test
    fun savesNameUserNameSignAndAvatar() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Before", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        MainHttpUtil.loadUserInfo(null)
        waitFor { AccountManager.getInstance().userInfo != null }
        // The own profile tab's edit button opens the editor.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showTab(4)
        Thread.sleep(600)
        main.profilePage!!.binding.firstButton.performClick()
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == EditProfileActivity::class.java.name }
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java, opened).setup().get()
        assertEquals("Before", row(profile, R.id.edit_profile_name_row))

        assertFalse(edit(profile, R.id.edit_profile_name_row, "  ").isFinishing)
        edit(profile, R.id.edit_profile_name_row, "After")
        edit(profile, R.id.edit_profile_username_row, "after_" + session[0])
        edit(profile, R.id.edit_profile_sign_row, "Hello there")
        assertEquals("After", row(profile, R.id.edit_profile_name_row))
        assertEquals("after_" + session[0], row(profile, R.id.edit_profile_username_row))
        assertEquals("Hello there", row(profile, R.id.edit_profile_sign_row))

        // The avatar row opens the image chooser, which hands the chosen paths back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Thread.sleep(600)
        profile.findViewById<View>(R.id.edit_profile_avatar_row).performClick()
        assertEquals(ChooseGroupImageActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png")
        image.outputStream().use { Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ChooseGroupImageActivity.sPool.invoke(arrayListOf(image.path))

        var reloaded: UserBean? = null
        waitFor { AccountManager.getInstance().userInfo.avatar?.contains("/upload/") == true }
        MainHttpUtil.loadUserInfo { reloaded = it }
        waitFor { reloaded != null }
        assertEquals("After", reloaded!!.userNiceName)
        assertEquals("after_" + session[0], reloaded!!.userName)
        assertEquals("Hello there", reloaded!!.signature)
        assertTrue(URL(reloaded!!.avatar).readBytes().contentEquals(image.readBytes()))
    }
}
