/*
 * Binds layout/record_voice_indicator through a private constructor, so instances come only from
 * inflate or bind. This file also declares requireView, which bind shares with GroupHeaderBinding.
 * requireView throws NullPointerException with the resource name when an id is missing under the
 * root.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R

/** View binding of layout/record_voice_indicator: recording icon and tip text. */
class RecordVoiceIndicatorBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivRecordVoiceIcon: ImageView,
    @JvmField val tvVoiceTips: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RecordVoiceIndicatorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecordVoiceIndicatorBinding {
            // Inflates without attaching so the parent only supplies layout params; the root is
            // added afterwards if asked, and a null parent is skipped.
            val root = inflater.inflate(R.layout.record_voice_indicator, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is cast to LinearLayout, so any other root type throws ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): RecordVoiceIndicatorBinding = RecordVoiceIndicatorBinding(
            root as LinearLayout,
            requireView(root, R.id.iv_record_voice_icon),
            requireView(root, R.id.tv_voice_tips),
        )
    }
}

/** Finds a required child view of a binding's root, failing as generated bindings do. */
internal fun <T : View> requireView(root: View, id: Int): T =
    root.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
