package recycler

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a plain list of rows whose holders are any RecyclerView.ViewHolder (base.PostAdapter
 * is the same for list.BaseViewHolder rows); subclasses inflate their rows with [inflater].
 */
abstract class PostAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    var items: MutableList<Any?>? = ArrayList()

    /** Replaces the rows. */
    fun refreshData(list: List<*>?) {
        items = ArrayList<Any?>().apply { list?.let { addAll(it) } }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
