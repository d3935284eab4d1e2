package app.layout

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/choose_group_video (the video picker): album panel with its list, loading and
 * empty states, the video grid and the album selector (title and arrow). [kind] is the binding's
 * tag as the screen passes it.
 */
class ChooseGroupVideoBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val groupArea: FrameLayout,
    @JvmField val folderList: RecyclerView,
    @JvmField val loadingView: FrameLayout,
    @JvmField val noData: AppCompatTextView,
    @JvmField val imageGrid: RecyclerView,
    @JvmField val title: AppCompatTextView,
    @JvmField val groupSelector: LinearLayoutCompat,
    @JvmField val arrowIcon: AppCompatImageView,
    @JvmField val kind: Int
) : ViewBinding {
    /** The album list, as the picker's jobs name it. */
    val groupRecycler: RecyclerView get() = folderList

    /** The video grid, as the picker's jobs name it. */
    val videoList: RecyclerView get() = imageGrid

    /** The album panel, as the picker's jobs name it. */
    val groupPanel: FrameLayout get() = groupArea

    /** The arrow of the album selector, as the album panel's click handler names it. */
    val arrow: AppCompatImageView get() = arrowIcon

    override fun getRoot(): View = rootView
}
