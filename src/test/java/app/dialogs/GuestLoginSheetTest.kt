package app.dialogs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.account.AccountManager
import backend.BackendServer
import com.obrolix.main.activity.MetaTopicActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A guest who taps follow on a topic page gets the login sheet; its close button only closes
 * it, its buttons lead to the login and the sign-up screens.
 */
@RunWith(RobolectricTestRunner::class)
class GuestLoginSheetTest {

    /** Taps [view] past the 500 ms repeat-tap guard and lets the main looper run. */
    private fun tap(view: View) {
        Thread.sleep(550)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun guestIsAskedToLogInOrSignUp() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        AccountManager.getInstance().clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), MetaTopicActivity::class.java).putExtra("id", "10001")
        val topic = Robolectric.buildActivity(MetaTopicActivity::class.java, intent).setup().get()
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        shadowApp.clearNextStartedActivities()
        fun sheetButton(id: Int): View {
            tap(topic.binding.followButton)
            val sheet = topic.supportFragmentManager.findFragmentByTag("NotLoginDialogFragment") as LoginDialogFragment
            return sheet.dialog!!.findViewById(id)
        }

        tap(sheetButton(2131363159))
        assertNull(topic.supportFragmentManager.findFragmentByTag("NotLoginDialogFragment"))
        assertNull(shadowApp.nextStartedActivity)

        tap(sheetButton(2131362125))
        assertEquals(UserLoginActivity::class.java.name, shadowApp.nextStartedActivity.component!!.className)
        tap(sheetButton(2131362126))
        assertEquals(UserRegisterActivity::class.java.name, shadowApp.nextStartedActivity.component!!.className)
    }
}
