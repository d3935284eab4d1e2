package app.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's view of the system notification settings (SettingActivity's notification switch). */
class NotificationHelper(context: Context) {
    @JvmField
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
