/*
 * Shows a grid of image cells built in code, each a quarter of the parent's width tall, with a
 * check mark at its top end. Every cell shares one ClickActionListener of kind 8. Binding fills in
 * a missing file for each image from its uri, loads the picture with Glide and draws the check
 * from isChecked; a type 0 cell shows the camera icon and no check. notifyDataChanged rebuilds
 * selected from the checked items before a full redraw.
 */
package app.adapter

import android.content.Context
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.attach.ClickActionListener
import com.bumptech.glide.Glide
import com.obrolix.common.bean.ChooseImageBean
import java.io.File

/**
 * Grid of the device images of one group, up to [maxCount] of them checkable. The first cell may
 * be the camera entry (type 0). A tap on a cell goes to ClickActionListener kind 8, which checks
 * or unchecks it, keeps [selected] in order and tells [listener].
 */
class ImageAdapter(
    private val context: Context,
    @JvmField val dataList: MutableList<ChooseImageBean>,
    @JvmField val maxCount: Int,
) : RecyclerView.Adapter<ImageAdapter.Holder>() {

    /** The checked images, in the order they were checked. */
    @JvmField
    val selected: MutableList<ChooseImageBean> = ArrayList()

    @JvmField
    var listener: ImageSelectListener? = null

    /**
     * Another name for listener; reads and writes go to the same field.
     */
    var selectListener: ImageSelectListener?
        get() = listener
        set(value) { listener = value }

    /**
     * Both items and itemList return dataList itself, so changes made through them change the
     * grid's data.
     */
    val items: MutableList<ChooseImageBean> get() = dataList
    val itemList: MutableList<ChooseImageBean> get() = dataList

    private val clickListener = ClickActionListener(8, this)

    class Holder(itemView: View, @JvmField val image: ImageView, @JvmField val check: ImageView) :
        RecyclerView.ViewHolder(itemView)

    fun notifyDataChanged() {
        // Rebuilt from the isChecked flags, so after this call selected follows the order of
        // dataList; with items 5 and 2 checked in that order, selected becomes [2, 5].
        selected.clear()
        dataList.filterTo(selected) { it.isChecked }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // For example, a 1080-pixel-wide parent gives 270-pixel-tall cells; a parent not yet
        // measured has width 0, so the cell falls back to wrap_content.
        val size = parent.width / 4
        val cell = FrameLayout(parent.context)
        cell.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val check = ImageView(parent.context)
        check.setImageResource(android.R.drawable.checkbox_off_background)
        cell.addView(check, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        cell.setOnClickListener(clickListener)
        return Holder(cell, image, check)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The tag is set on every bind, so a reused cell's tag always holds its current position.
        holder.itemView.tag = position
        val item = dataList[position]
        if (item.type == 0) {
            holder.image.scaleType = ImageView.ScaleType.CENTER
            holder.image.setImageResource(android.R.drawable.ic_menu_camera)
            holder.check.visibility = View.GONE
            return
        }
        // Restores CENTER_CROP, because a holder reused from the camera cell would still have
        // CENTER.
        holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
        // The file is looked up once and cached on the item; a lookup that gave null is tried
        // again on the next bind.
        if (item.imageFile == null) {
            item.imageFile = resolveFile(item)
        }
        Glide.with(context).load(item.uri).into(holder.image)
        bindCheck(holder, item)
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // The "payload" refresh of ClickActionListener only redraws the check mark.
        if (payloads.isNotEmpty() && dataList[position].type != 0) {
            bindCheck(holder, dataList[position])
            return
        }
        onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int = dataList.size

    private fun bindCheck(holder: Holder, item: ChooseImageBean) {
        holder.check.visibility = View.VISIBLE
        holder.check.setImageResource(
            if (item.isChecked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background,
        )
    }

    private fun resolveFile(item: ChooseImageBean): File? {
        val uri = item.uri ?: return null
        // A file uri maps straight to its path. Other uris are queried for the MediaStore DATA
        // column, and an empty cursor or any exception gives null.
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0)?.let { File(it) } else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
