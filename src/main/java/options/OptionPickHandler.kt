package options

import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import app.choosevideo.AbsActivity
import app.media.ActivityResultCallback
import app.media.ResultListener
import app.media.requestImagePermission
import app.media.startIntentForResult
import app.popup.onSuccess
import com.obrolix.main.activity.FeedbackActivity
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.MetaTopicEditActivity
import java.io.File
import java.io.FileOutputStream

/**
 * The cover option picked on a topic screen (kind 9 MetaTopicCreateActivity, kind 10
 * MetaTopicEditActivity) or an image slot's option on the feedback screen (kind 8): the
 * option's text id comes as the result code; the first option
 * (2131951662) takes a photo, the other picks one image. The image becomes the screen's cover.
 */
class OptionPickHandler(@JvmField val kind: Int, @JvmField val owner: Any?) : ResultListener {

    override fun onResult(resultCode: Int, resultData: String?) {
        when (kind) {
            8, 9, 10 -> {
                val activity = owner as AbsActivity
                if (resultCode == 2131951662) {
                    startIntentForResult(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE), object : ActivityResultCallback() {
                        override fun onActivityResult(intent: Intent) {
                            val photo = intent.extras?.get("data") as? Bitmap ?: return
                            val file = File(activity.cacheDir, "topic_cover_" + System.currentTimeMillis() + ".jpg")
                            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                            setTopicCover(file)
                        }
                    })
                } else {
                    requestImagePermission(activity, 1) { paths ->
                        val path = (paths as? List<*>)?.firstOrNull() as? String
                        if (path != null) {
                            setTopicCover(File(path))
                        }
                        null
                    }
                }
            }
        }
    }

    /** The picked image becomes the screen's cover (its uploadCallback / uploadHelper). */
    private fun setTopicCover(file: File) {
        when (val screen = owner) {
            // Kind 8: the feedback screen's image slot that was tapped takes it (its helper's picked-image step).
            is FeedbackActivity -> screen.helper.onSuccess(file)
            is MetaTopicCreateActivity -> screen.uploadCallback.onSuccess(file)
            is MetaTopicEditActivity -> screen.uploadHelper.onSuccess(file)
        }
    }
}
