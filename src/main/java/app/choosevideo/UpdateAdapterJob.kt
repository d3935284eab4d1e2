/*
 * Puts a list of videos into the screen's grid. The first run creates a VideoAdapter around the
 * given list, registers the activity as its click listener and attaches it to videoList. Later
 * runs reuse that adapter and swap its items in place.
 */
package app.choosevideo

import adapter.VideoAdapter
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseVideoGroupBean
import com.obrolix.common.bean.ChooseVideoBean
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import java.util.ArrayList

class UpdateAdapterJob(private val activity: ChooseGroupVideoActivity, private val list: ArrayList<ChooseVideoBean>) : suspend (CoroutineScope) -> Unit {
    /** Runs as the coroutine block prepareItems launches on Dispatchers.Main. */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        // Only the first run reaches this branch, and the adapter is built on the given list
        // itself.
        if (activity.videoAdapter == null) {
            activity.videoAdapter = VideoAdapter(activity.adapterParam, list)
            activity.videoAdapter!!.onClickVideoListener = activity
            activity.binding.videoList.adapter = activity.videoAdapter
            return
        }
        // The adapter's own items list is refilled rather than replaced, so its reference stays
        // the same.
        val data: MutableList<ChooseVideoBean> = activity.videoAdapter!!.items
        data.clear()
        data.addAll(list)
        // A full refresh is used because no per-item changes are worked out.
        activity.videoAdapter!!.notifyDataSetChanged()
    }

}

/** What the video grid is built with: the screen itself, as its Context. */
private val ChooseGroupVideoActivity.adapterParam: Context
    get() = this
