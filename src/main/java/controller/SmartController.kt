package controller

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.model.VideoItem

/**
 * The VOD demo list: one row per loaded video ([items]); the loader appends pages and clears
 * [isLoading]/[isRefreshing], then hands the items to the page listener kept in [smartInfo].
 */
class SmartController : RecyclerView.Adapter<SmartController.Holder>() {

    /** What the list reports to: the listener told of each loaded page. */
    class SmartInfo {
        @JvmField
        var pageListener: Any? = null
    }

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    @JvmField
    val items: MutableList<VideoItem> = ArrayList()

    /** Until another listener is set, the list itself hears of each page and shows its rows. */
    @JvmField
    val smartInfo = SmartInfo().also { it.pageListener = SmartPageListener<MutableList<VideoItem>> { notifyDataSetChanged() } }

    @JvmField
    var isLoading = false

    @JvmField
    var isRefreshing = false

    /** Keeps [listener] as the page listener and tells it the items loaded so far. */
    fun applyPageListener(listener: SmartPageListener<MutableList<VideoItem>>?) {
        smartInfo.pageListener = listener
        listener?.onPageLoaded(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(parent.context)
        label.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        label.setPadding(padding, padding, padding, padding)
        return Holder(label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.label.text = if (item.vid.isNotEmpty()) item.vid else item.directVid
    }

    override fun getItemCount(): Int = items.size
}
