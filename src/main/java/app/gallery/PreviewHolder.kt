package app.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ImagePreviewDialog

/** A page of the image preview; [dialogRef] is the preview it belongs to, closed by a tap on the page. */
class PreviewHolder(itemView: View, @JvmField val dialogRef: ImagePreviewDialog?) : RecyclerView.ViewHolder(itemView)
