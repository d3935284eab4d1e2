package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/choose_group_image (the image picker): confirm button, album panel with its
 * list, loading and empty states, the image grid and the album selector (title and arrow).
 * [kind] is the binding's tag as the screen passes it.
 */
class ChooseGroupImageBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val confirmButton: AppCompatTextView,
    @JvmField val groupArea: FrameLayout,
    @JvmField val folderList: RecyclerView,
    @JvmField val loadingView: FrameLayout,
    @JvmField val noData: TextView,
    @JvmField val imageGrid: RecyclerView,
    @JvmField val title: TextView,
    @JvmField val groupSelector: LinearLayoutCompat,
    @JvmField val arrowIcon: AppCompatImageView,
    @JvmField val kind: Int
) : ViewBinding {
    /** The album list, as the picker's jobs name it. */
    val groupRecycler: RecyclerView get() = folderList

    /** The image grid, as the picker's jobs name it. */
    val imageRecycler: RecyclerView get() = imageGrid

    override fun getRoot(): View = rootView
}
