/*
 * Robolectric tests that build a LoginInvalidActivity as host, open the shared dialogs from it,
 * click their buttons and read the outcome from ShadowDialog, the fragment manager and the
 * application's started-activity queue. The notification prompt depends on the shadowed
 * NotificationManager's enabled flag, the options sheet reports through a ResultListener, and the
 * tip dialog is a fragment whose closing shows only after the main looper is idled. The last test
 * measures two custom views with chosen specs and checks their sizes.
 */
package app.dialogs

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.View.MeasureSpec
import android.widget.TextView
import app.dynamic.dialog.TipDialog
import app.media.AppUtils
import app.media.ResultListener
import app.media.showNotificationPermissionDialog
import com.garrevex.phonelive.view.RedPointView
import com.obrolix.common.custom.CircleProgress
import com.obrolix.main.activity.LoginInvalidActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The shared dialogs shown from a screen run their caller's action from the confirm button
 * (or the picked option) and close, and cancel only closes; the tip dialog closes only from its button; the unread badge caps at "99+" and the
 * progress ring stays square.
 */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the work queued on the main looper, so fragment transactions from show and dismiss take
     * effect before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun commonDialogConfirmRunsCallbackCancelOnlyCloses() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        val host = Robolectric.buildActivity(LoginInvalidActivity::class.java).setup().get()
        shadowOf(application.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        showNotificationPermissionDialog(host)
        // With notifications enabled the prompt is skipped, so this test has shown no dialog yet.
        assertNull(ShadowDialog.getLatestDialog())

        shadowOf(application.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        showNotificationPermissionDialog(host)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals(host.getString(app.R.string.no_notification_title), dialog.findViewById<TextView>(app.R.id.tv_title).text.toString())
        // The left button cancels: it closes the dialog and starts no activity.
        dialog.findViewById<View>(app.R.id.tv_btn_left).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(application).nextStartedActivity)

        showNotificationPermissionDialog(host)
        dialog = ShadowDialog.getLatestDialog()
        // The right button confirms: it closes the dialog and starts the app notification settings
        // screen, whose action the intent carries.
        dialog.findViewById<View>(app.R.id.tv_btn_right).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(application).nextStartedActivity.action)
    }

    @Test
    fun optionsSheetReportsThePickedOptionAndCloses() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        val host = Robolectric.buildActivity(LoginInvalidActivity::class.java).setup().get()
        val picked = ArrayList<String>()
        val listener = object : ResultListener {
            override fun onResult(resultCode: Int, resultData: String) { picked.add("$resultCode $resultData") }
        }
        AppUtils.showOptionsDialog(host, arrayOf(app.R.string.retry_transcode, app.R.string.repost), listener)
        var sheet = ShadowDialog.getLatestDialog()
        // Cancel closes the sheet without calling the listener.
        sheet.findViewById<View>(app.R.id.btn_cancel).performClick()
        assertFalse(sheet.isShowing)
        assertTrue(picked.isEmpty())

        AppUtils.showOptionsDialog(host, arrayOf(app.R.string.retry_transcode, app.R.string.repost), listener)
        sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<ViewGroup>(app.R.id.linearLayout)
        // Two options give three children, so index 2 is the second option, repost.
        assertEquals(3, rows.childCount)
        rows.getChildAt(2).performClick()
        assertFalse(sheet.isShowing)
        // The listener gets the picked resource id and its resolved text, joined here as "id
        // text".
        assertEquals(listOf("${app.R.string.repost} ${host.getString(app.R.string.repost)}"), picked)
    }

    @Test
    fun tipDialogClosesFromItsButton() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        val host = Robolectric.buildActivity(LoginInvalidActivity::class.java).setup().get()
        // The title text goes under "tip"; the "uid" value is only set, and nothing here checks
        // where it shows.
        val tip = TipDialog().apply { arguments = Bundle().apply { putString("tip", "Account frozen"); putString("uid", "Contact support") } }
        tip.show(host.supportFragmentManager, "tip")
        idle()
        val tipDialog = tip.dialog!!
        assertTrue(tipDialog.isShowing)
        assertEquals("Account frozen", tipDialog.findViewById<TextView>(app.R.id.tvTitle).text.toString())
        // A touch outside must not close it, so the button is the way out that this test checks.
        assertFalse(shadowOf(tipDialog).isCancelableOnTouchOutside)
        tipDialog.findViewById<View>(app.R.id.btnClose).performClick()
        idle()
        assertFalse(tipDialog.isShowing)
        // After idling, the dismissed fragment is also gone from the manager under its tag.
        assertNull(host.supportFragmentManager.findFragmentByTag("tip"))
    }

    @Test
    fun badgeCapsAt99AndRingStaysSquare() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        val badge = RedPointView(application, null)
        badge.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        badge.setUnReadCount(7)
        assertEquals("7", badge.text.toString())
        // With unspecified specs the badge picks its own size, and with one digit it comes out
        // square.
        badge.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(badge.measuredWidth, badge.measuredHeight)
        // A count past 99, here 120, shows as the capped text.
        badge.setUnReadCount(120)
        assertEquals("99+", badge.text.toString())

        val ring = CircleProgress(application, null)
        // Given exactly 80 wide and 30 high, the ring still measures 80 high, so it follows its
        // width, not the height spec.
        ring.measure(MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY))
        assertEquals(80, ring.measuredHeight)
    }
}
