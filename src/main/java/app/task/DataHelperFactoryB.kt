package app.task

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.helper.FeedbackHelper
import app.media.ActivityResultCallback
import app.media.AppUtils

/**
 * A screen handed on to a later step; [kind] says which step. Kind 29 is the answer to the camera
 * permission asked by the group image grid: once granted the camera takes a photo into the media
 * store and the screen is rebuilt, so the grid lists the new photo first.
 */
class DataHelperFactoryB(
    @JvmField val kind: Int,
    @JvmField val activity: Any,
) : FeedbackHelper() {

    /** The same screen, under the name some steps read. */
    val host: Any get() = activity

    override fun onGranted() {
        when (kind) {
            29 -> {
                val owner = activity as FragmentActivity
                val values = ContentValues()
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                val output = owner.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output)
                AppUtils.startIntentForResult(owner, intent, object : ActivityResultCallback() {
                    override fun onActivityResult(intent: Intent) {
                        owner.recreate()
                    }

                    override fun onError() {
                        owner.contentResolver.delete(output, null, null)
                    }
                })
            }
        }
    }
}
