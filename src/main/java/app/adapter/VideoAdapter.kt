/*
 * Builds each grid cell in code: an image filling a frame a quarter of the parent's width tall,
 * with a white duration label at its bottom end. Binding sets a new click listener that passes the
 * bound item to onClickVideoListener. The listener is read at tap time, so one set after binding
 * still gets taps. A type 0 cell shows the camera icon and no length; other cells load their uri
 * with Glide and show durationString.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.choosevideo.OnVideoClickListener
import com.bumptech.glide.Glide
import com.obrolix.common.bean.ChooseVideoBean

/**
 * Grid of the device videos of one group with their lengths. The first cell may be the record
 * entry (type 0). A tap on a cell hands its bean to [onClickVideoListener].
 */
class VideoAdapter(
    private val context: Context,
    @JvmField val items: MutableList<ChooseVideoBean>,
) : RecyclerView.Adapter<VideoAdapter.Holder>() {

    @JvmField
    var onClickVideoListener: OnVideoClickListener? = null

    class Holder(cell: FrameLayout, @JvmField val image: ImageView, @JvmField val duration: TextView) :
        RecyclerView.ViewHolder(cell)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = parent.width / 4
        val cell = FrameLayout(parent.context)
        cell.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val duration = TextView(parent.context)
        duration.setTextColor(Color.WHITE)
        cell.addView(duration, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        return Holder(cell, image, duration)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The lambda captures the item at this position, so each bind of a reused holder replaces
        // the listener with one for its new item.
        holder.itemView.setOnClickListener { onClickVideoListener?.onVideoClick(item) }
        if (item.type == 0) {
            holder.image.scaleType = ImageView.ScaleType.CENTER
            holder.image.setImageResource(android.R.drawable.ic_menu_camera)
            holder.duration.text = ""
            return
        }
        // Restores CENTER_CROP, because a holder reused from the record cell would still have
        // CENTER.
        holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(context).load(item.uri).into(holder.image)
        // A null durationString shows an empty label instead of leaving the previous cell's text.
        holder.duration.text = item.durationString ?: ""
    }

    override fun getItemCount(): Int = items.size
}
