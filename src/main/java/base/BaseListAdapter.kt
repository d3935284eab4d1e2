package base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.obrolix.common.custom.CommonRefreshView

/**
 * Adapter over a list of rows of one type; the rows are replaced or extended page by page when
 * the list sits in a CommonRefreshView.
 */
abstract class BaseListAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CommonRefreshView.RefreshAdapter {

    val dataList: ArrayList<T> = ArrayList()
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /** The rows, under the name the share grid reads them by. */
    val mList: ArrayList<T>
        get() = dataList

    /** Redraws one row with [payload], so its holder can refresh just that part. */
    fun notifyItemChangedWithPayload(position: Int, payload: Any?) = notifyItemChanged(position, payload)

    override fun getItemCount(): Int = dataList.size

    @Suppress("UNCHECKED_CAST")
    override fun refreshData(list: List<*>?) {
        dataList.clear()
        if (list != null) {
            dataList.addAll(list as List<T>)
        }
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun insertList(list: List<*>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val start = dataList.size
        dataList.addAll(list as List<T>)
        notifyItemRangeInserted(start, list.size)
    }

    override fun clearData() {
        refreshData(null)
    }
}
