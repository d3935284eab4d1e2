/*
 * Builds the binding by inflating the layout with no parent, so the caller must attach getRoot
 * itself, then finding the single button by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.obrolix.short_video_player.R

/** Binding of the VOD upload demo screen (activity_vod_upload_demo): one upload button. */
class VodUploadDemoBinding(
    private val rootView: LinearLayout,
    @JvmField val uploadButton: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VodUploadDemoBinding {
            val root: View = inflater.inflate(R.layout.activity_vod_upload_demo, null, false)
            // The root must be a LinearLayout or the cast throws.
            return VodUploadDemoBinding(root as LinearLayout, root.findViewById(R.id.uploadButton))
        }
    }
}
