/*
 * A full-screen image preview: a ViewPager2 whose adapter creates bare ImageViews and asks
 * pageListener to fill each one by position, plus an "n/total" counter. Everything is wired in
 * onStart, which can run more than once. The adapter and the page callback are attached only the
 * first time, while button visibility and click listeners are set again on every start. pageCount
 * is both the adapter's item count and the counter's total, so it has to be set before the preview
 * is shown.
 */
package app.dialogs

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.gallery.PreviewHolder
import com.garrevex.phonelive.R

/**
 * Full-screen pager over [pageCount] images, opened at [initialPage]. The images themselves come
 * from [pageListener]; a tap on an image closes the preview. [allowDelete] shows a delete action
 * and [showDownload] a save action, both handed to the listener with the shown position.
 */
class ImagePreviewDialog : BaseDialogFragment() {

    /** Supplies the previewed images and acts on them. */
    interface PageListener {
        /**
         * Called on every bind, including when a recycled view is reused for another position, so
         * it must always fill the view it is given.
         */
        fun loadImage(imageView: ImageView, position: Int)

        /**
         * The delete and download handlers default to doing nothing, so a listener that offers
         * neither needs to implement only loadImage.
         */
        fun onDelete(position: Int) {}

        fun onDownload(position: Int) {}
    }

    /**
     * Read at bind and click time. While it is null, pages stay empty and the actions do nothing.
     */
    var pageListener: PageListener? = null
    /**
     * With 3, the pages are 0 to 2 and the counter reads from "1/3" to "3/3".
     */
    var pageCount = 0
    var initialPage = 0

    /** [pageCount] and [initialPage] under the names the create-post preview sets. */
    var imageCount: Int
        get() = pageCount
        set(value) { pageCount = value }
    /**
     * Writing currentPosition or initialPage changes the same value.
     */
    var currentPosition: Int
        get() = initialPage
        set(value) { initialPage = value }
    var allowDelete = false
    var showDownload = false

    override fun getLayoutResId(): Int = R.layout.dialog_image_preview

    override fun getThemeResId(): Int = R.style.ImagePreviewDialogStyle

    override fun isCancelable(): Boolean = true

    override fun configureWindow(window: Window) {
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        // Without a content view, nothing is wired.
        val root = contentView ?: return
        val pager = root.findViewById<ViewPager2>(R.id.image_preview_pager)
        val index = root.findViewById<TextView>(R.id.image_preview_index)
        val delete = root.findViewById<TextView>(R.id.image_preview_delete)
        val download = root.findViewById<TextView>(R.id.image_preview_download)
        // On a later onStart, the existing adapter and the current page are kept. Without this
        // check, the pager would jump back to initialPage and register a second callback.
        if (pager.adapter == null) {
            pager.adapter = PageAdapter()
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Positions are zero-based, so position 0 of 5 shows "1/5".
                    index.text = (position + 1).toString() + "/" + pageCount
                }
            })
            // An out-of-range initialPage, such as 5 with pageCount 5, is ignored and the pager
            // stays on item 0.
            if (initialPage in 0 until pageCount) {
                pager.setCurrentItem(initialPage, false)
            }
            // The counter is written directly here rather than left to the page callback.
            index.text = (pager.currentItem + 1).toString() + "/" + pageCount
        }
        delete.visibility = if (allowDelete) View.VISIBLE else View.GONE
        download.visibility = if (showDownload) View.VISIBLE else View.GONE
        delete.setOnClickListener {
            // The position is read before closing, and onDelete receives it only after dismiss().
            val position = pager.currentItem
            dismiss()
            pageListener?.onDelete(position)
        }
        // Download leaves the preview open.
        download.setOnClickListener { pageListener?.onDownload(pager.currentItem) }
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            // A tap anywhere on an image closes the preview.
            image.setOnClickListener { dismiss() }
            return PreviewHolder(image, this@ImagePreviewDialog)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every holder's itemView is the ImageView made in onCreateViewHolder, so this cast
            // holds.
            pageListener?.loadImage(holder.itemView as ImageView, position)
        }

        /**
         * The count is read live from pageCount on each call.
         */
        override fun getItemCount(): Int = pageCount
    }
}
