/*
 * Switches the video grid to one folder. It sets the title, then shows that folder's videos if
 * groupMap has the folder. Otherwise it shows the full items list when the folder's name equals
 * the video string resource. After either choice the group panel animates out, and a folder
 * matching neither changes only the title.
 */
package app.choosevideo

import com.obrolix.common.R
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseVideoGroupBean
import com.obrolix.common.bean.ChooseVideoGroupItem
import com.obrolix.common.bean.ChooseVideoBean

suspend fun ChooseGroupVideoActivity.updateVideoGroup(
    groupBean: ChooseVideoGroupItem, groupMap: LinkedHashMap<String, MutableList<ChooseVideoGroupBean>>
) {
    val bean = groupBean.bean
    binding.title.text = bean.folderName
    if (groupMap.containsKey(bean.folderName)) {
        val groupItemBeans =
            groupMap.get(bean.folderName)!!.map { it.videoBean }.toMutableList()
        prepareItems(groupItemBeans)
        animateOut(binding.groupPanel)
        return
    }
    // This is checked only when groupMap lacks the name, so a map entry with that same name takes
    // priority.
    if (getString(R.string.video) == bean.folderName) {
        prepareItems(items)
        animateOut(binding.groupPanel)
    }
}

/** Shows [videos] in the grid (with the record cell first), through the screen's prepareItems. */
private fun ChooseGroupVideoActivity.prepareItems(videos: MutableList<ChooseVideoBean>) =
    ChooseGroupVideoActivity.prepareItems(this, if (videos is ArrayList) videos else ArrayList(videos))
