package fragmentbase

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.helper.FeedbackHelper
import app.media.ActivityResultCallback

/**
 * Headless fragment that the media and permission helpers (AppUtils.kt) add once to an activity:
 * it starts activities for a result and asks for runtime permissions, and hands each answer to
 * the callback stored last.
 */
class PermissionProcessFragment : Fragment() {
    /** Gets the result of the activity started last. */
    var startCallback: ActivityResultCallback? = null

    /** The permissions of the current request and whether each is granted. */
    var permissionResults: LinkedHashMap<String, Boolean>? = null

    /** Gets the answer of the current permission request. */
    var permissionCallback: FeedbackHelper? = null

    val appContext: Context
        get() = requireContext().applicationContext

    val startActivityLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = startCallback ?: return@registerForActivityResult
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                callback.onActivityResult(data)
            } else {
                callback.onError()
            }
        }

    val requestPermissionsLauncher: ActivityResultLauncher<Array<String>>? =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            val results = permissionResults ?: LinkedHashMap<String, Boolean>().also { permissionResults = it }
            results.putAll(grants)
            val callback = permissionCallback ?: return@registerForActivityResult
            permissionCallback = null
            if (results.values.all { it }) {
                callback.onGranted()
            } else {
                callback.onDenied()
            }
            callback.onFinished()
        }
}
