package app.popup

import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ChooseGroupImageBinding
import app.chat.ViewTreeHolder
import app.choosevideo.updateVideoGroup
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseImageBean
import com.obrolix.common.bean.ChooseVideoGroupBean
import com.obrolix.common.bean.ChooseVideoGroupItem

/* Names the album taps of the pickers (MultiClickListener kinds 14 and 15) use. */

/** The album list the row belongs to. */
val ViewTreeHolder.Row.adapter: ViewTreeHolder get() = bindingAdapter as ViewTreeHolder

/** The album tap handler of the list (= callback). */
val ViewTreeHolder.onGroupClick: Any? get() = callback

/** The album selector's title. */
val ChooseGroupImageBinding.folderNameView: TextView get() = title

/** The album panel. */
val ChooseGroupImageBinding.groupListLayout: FrameLayout get() = groupArea

fun ChooseGroupImageActivity.Companion.prepareItems(activity: ChooseGroupImageActivity, items: MutableList<ChooseImageBean>) =
    prepareItems(activity, ArrayList(items))

/** Shows the videos of the tapped album (the step the video picker's album tap runs). */
@Suppress("UNCHECKED_CAST")
suspend fun updateVideoGroupJob(activity: ChooseGroupVideoActivity, item: ChooseVideoGroupItem, groups: LinkedHashMap<*, *>) =
    activity.updateVideoGroup(item, groups as LinkedHashMap<String, MutableList<ChooseVideoGroupBean>>)
