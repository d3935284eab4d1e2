package app.media

import androidx.fragment.app.FragmentActivity
import app.helper.FeedbackHelper

/** Permission requests of the media pickers. */
object MediaHelper {
    /** Asks for the camera; [callback] hears whether it was granted. */
    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, callback: FeedbackHelper) {
        AppUtils.requestPermissions(activity, callback, "android.permission.CAMERA")
    }
}
