package com.garrevex.phonelive

import android.app.NotificationManager
import android.content.Context
import app.account.AccountManager
import com.pandora.ttlicense2.LicenseManager
import com.tencent.imsdk.v2.V2TIMManager
import feedback.FeedbackHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vod.init.VodSdkInit

/**
 * The app's Application starts: notifications are cleared, the IM SDK is started with the
 * app id, the video SDK is set up and its licence is refused (the licence check stays in force).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startUpClearsNotificationsAndStartsTheSdks() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppContext)
        assertSame(app, FeedbackHelper.appContext)

        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        assertEquals(AccountManager.appId.toInt(), V2TIMManager.standInSdkAppId())

        assertTrue(VodSdkInit.sdkInitialized)
        assertFalse(VodSdkInit.isVodAuthorized())
        assertTrue(LicenseManager.getInstance().checkSDKAuth("vod_play") != LicenseManager.AUTH_OK)
    }
}
