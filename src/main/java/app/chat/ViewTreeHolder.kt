/*
 * Shows picker albums in a RecyclerView whose rows are built in code, with no XML layout.
 * onCreateViewHolder builds each row as a cover and a name, and onBindViewHolder casts the item by
 * kind and loads the cover with Glide. A tap hands the raw item to callback, which the owner sets
 * after construction. Any kind other than 4 is read as an image album, and an item that does not
 * match its kind fails the cast with a ClassCastException.
 */
package app.chat

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obrolix.common.bean.ChooseImageGroupBean
import com.obrolix.common.bean.ChooseVideoGroupItem

/**
 * The album list of the pickers: [kind] 3 lists image albums (ChooseImageGroupBean, the album's
 * first image), kind 4 video albums (ChooseVideoGroupItem). Each row shows the cover and the
 * album name (and, for videos, how many there are); a tap hands the row's item to [callback].
 */
class ViewTreeHolder(
    private val context: Context,
    private val items: List<*>,
    private val kind: Int
) : RecyclerView.Adapter<ViewTreeHolder.Row>() {

    /**
     * Null until the owner sets it, so taps before then do nothing; its return value is never
     * read.
     */
    @JvmField
    var callback: ((Any?) -> Any?)? = null

    class Row(view: LinearLayout, @JvmField val cover: ImageView, @JvmField val name: TextView) :
        RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val density = parent.resources.displayMetrics.density
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        /**
         * Sizes are dp times density: at density 2 the padding is 24 px at the sides and 12 px at
         * top and bottom, and the cover is 112 px square.
         */
        val padding = (12 * density).toInt()
        row.setPadding(padding, padding / 2, padding, padding / 2)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val size = (56 * density).toInt()
        val cover = ImageView(parent.context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        row.addView(cover, LinearLayout.LayoutParams(size, size))
        val name = TextView(parent.context)
        name.setPadding(padding, 0, 0, 0)
        /**
         * Width 0 with weight 1 gives the name all the width left after the cover.
         */
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return Row(row, cover, name)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        if (kind == 4) {
            val folder = item as ChooseVideoGroupItem
            // A folder named Camera holding 12 videos reads "Camera (12)".
            holder.name.text = folder.bean.folderName + " (" + folder.count + ")"
            Glide.with(context).load(folder.bean.videoBean.uri).into(holder.cover)
        } else {
            val folder = item as ChooseImageGroupBean
            holder.name.text = folder.folderName
            Glide.with(context).load(folder.imageBean.uri).into(holder.cover)
        }
        // The listener is set again on every bind so that a recycled row reports the item it shows
        // now.
        holder.itemView.setOnClickListener { callback?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
