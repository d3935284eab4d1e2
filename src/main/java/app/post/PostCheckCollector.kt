/*
 * Keeps the adapter's check marks in step with posts emitted by the view model: kind 0 checks the
 * matching adapter item, and any other kind unchecks it. Nothing happens when no item has the
 * post's id or its state already matches. Otherwise the row at the item's rvIndex is redrawn with
 * the payloadCheck payload.
 */
package app.post

import adapter.PostAdapter
import com.obrolix.common.bean.PostInfoBean
import kotlinx.coroutines.flow.FlowCollector

class PostCheckCollector(
    val owner: ShareGridFragment,
    val kind: Int,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val postInfo = value as PostInfoBean
                val adapter = (owner.typeLazy).value as PostAdapter
                val item = adapter.mList.find { (it as PostInfoBean).id == postInfo.id } as PostInfoBean?
                if (item == null || item.isChecked) return
                item.isChecked = true
                // The row comes from the bean's rvIndex, not from its position in mList.
                val rvIndex = item.rvIndex
                adapter.notifyItemChangedWithPayload(rvIndex, "payloadCheck")
            }
            else -> {
                val postInfo = value as PostInfoBean
                val adapter = (owner.typeLazy).value as PostAdapter
                val item = adapter.mList.find { (it as PostInfoBean).id == postInfo.id } as PostInfoBean?
                if (item == null || !item.isChecked) return
                item.isChecked = false
                val rvIndex = item.rvIndex
                adapter.notifyItemChangedWithPayload(rvIndex, "payloadCheck")
            }
        }

    }

}
