/*
 * Builds an adapter over the video folder list and installs it on the group recycler. It then
 * attaches a callback that holds this screen and the folder-to-videos groupMap.
 */
package app.choosevideo

import app.chat.ViewTreeHolder
import app.task.ConversationCallback
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseVideoGroupBean
import com.obrolix.common.bean.ChooseVideoGroupItem

suspend fun ChooseGroupVideoActivity.setVideoGroupAdapter(
    videoGroupList: List<ChooseVideoGroupItem>, groupMap: LinkedHashMap<String, MutableList<ChooseVideoGroupBean>>
) {
    val groupAdapter = ViewTreeHolder(context, videoGroupList, 4)
    binding.groupRecycler.adapter = groupAdapter
    // The callback is assigned after the adapter is installed.
    groupAdapter.callback = ConversationCallback(26, this, groupMap)
}
