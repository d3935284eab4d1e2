package app.media

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.callback.Callback
import app.helper.FeedbackHelper
import com.obrolix.common.activity.ChooseGroupImageActivity

/**
 * Answer to the image permission request of requestImagePermission: once granted, the app's image
 * chooser opens for up to maxCount images and hands the chosen paths to callback (through
 * ChooseGroupImageActivity.sPool). When refused on API 33+, the system picker is used instead and
 * remembered for the next time.
 */
class ImagePermissionCallback(
    val activity: FragmentActivity,
    val maxCount: Int,
    val callback: Callback
) : FeedbackHelper() {

    override fun onGranted() {
        ChooseGroupImageActivity.sPool = callback
        val intent = Intent(activity, ChooseGroupImageActivity::class.java)
        intent.putExtra("maxCount", maxCount)
        activity.startActivity(intent)
    }

    override fun onDenied() {
        if (Build.VERSION.SDK_INT >= 33) {
            (AppSettings.getInstance().runtimePreferences as SharedPreferences).edit()
                .putBoolean("keyRequestReadMediaImagesState", true).apply()
            pickImage(activity, callback)
        }
    }
}
