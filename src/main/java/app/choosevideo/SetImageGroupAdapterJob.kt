/*
 * Builds an adapter over the album list and installs it on the group recycler. It then attaches a
 * callback that holds this screen and groupMap.
 */
package app.choosevideo

import app.chat.ViewTreeHolder
import app.task.ConversationCallback
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.bean.ChooseImageBean

suspend fun ChooseGroupImageActivity.setImageGroupAdapter(
    groupItems: ArrayList<*>, groupMap: LinkedHashMap<String, MutableList<ChooseImageBean>>
) {
    val groupAdapter = ViewTreeHolder(context, groupItems, 3)
    binding.groupRecycler.adapter = groupAdapter
    // The callback is set only after the adapter is on the recycler.
    groupAdapter.callback = ConversationCallback(25, this, groupMap)
}
