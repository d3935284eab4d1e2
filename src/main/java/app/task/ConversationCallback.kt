package app.task

import androidx.lifecycle.lifecycleScope
import app.choosevideo.updateVideoGroup
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseImageBean
import com.obrolix.common.bean.ChooseImageGroupBean
import com.obrolix.common.bean.ChooseVideoGroupBean
import com.obrolix.common.bean.ChooseVideoGroupItem
import kotlinx.coroutines.launch

/**
 * A tap on an album row of a picker ([kind] 25 image picker, 26 video picker): the grid switches
 * to that album's items (taken from [groupMap]) and the album panel closes.
 */
class ConversationCallback(
    private val kind: Int,
    val activity: Any,
    private val groupMap: LinkedHashMap<String, *>
) : (Any?) -> Any? {

    /** The albums by folder name. */
    val groups: LinkedHashMap<String, *> get() = groupMap

    override fun invoke(item: Any?): Any? {
        when (kind) {
            25 -> {
                val screen = activity as ChooseGroupImageActivity
                val folder = item as ChooseImageGroupBean
                val images = groupMap[folder.folderName] as MutableList<ChooseImageBean>? ?: return Unit
                ChooseGroupImageActivity.prepareItems(screen, ArrayList(images))
                screen.animateOut(screen.binding.groupArea)
            }
            else -> {
                val screen = activity as ChooseGroupVideoActivity
                screen.lifecycleScope.launch {
                    screen.updateVideoGroup(
                        item as ChooseVideoGroupItem,
                        groupMap as LinkedHashMap<String, MutableList<ChooseVideoGroupBean>>
                    )
                }
            }
        }
        return Unit
    }
}
