package app.media

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.callback.Function2
import app.helper.FeedbackHelper
import com.obrolix.common.activity.ChooseGroupVideoActivity

/**
 * Answer to the video permission request of requestVideoPermission: once granted, the app's video
 * chooser opens and its result ("videoPath", "videoDuration") goes to callback. When refused on
 * API 33+, the system picker is used instead and remembered for the next time.
 */
class VideoPermissionCallback(
    val activity: FragmentActivity,
    val callback: Function2,
    val kind: Int
) : FeedbackHelper() {

    override fun onGranted() {
        startIntentForResult(
            activity,
            Intent(activity, ChooseGroupVideoActivity::class.java),
            object : ActivityResultCallback() {
                override fun onActivityResult(intent: Intent) {
                    val videoPath = intent.getStringExtra("videoPath") ?: return
                    callback.invoke(videoPath, intent.getLongExtra("videoDuration", 0))
                }
            }
        )
    }

    override fun onDenied() {
        if (Build.VERSION.SDK_INT >= 33) {
            (AppSettings.getInstance().runtimePreferences as SharedPreferences).edit()
                .putBoolean("keyRequestReadMediaVideosState", true).apply()
            pickVideo(activity, callback)
        }
    }
}
