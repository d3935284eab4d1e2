package app.clicks

import android.content.Context
import android.view.View
import androidx.core.content.pm.PackageInfoCompat
import app.base.PageBase
import app.dialogs.ImagePreviewDialog
import app.media.AppUtils
import app.post2.ActiveTopicAdapter
import app.post2.HomeAdapter
import app.post2.PostImageAdapter
import app.post2.PostViewHolder
import app.userpost.UserPostListFragment
import com.obrolix.main.activity.SettingActivity

// The names ClickHandler and SwitchingProvider call these by, on the classes the app has.

/** A post row's content view: its text, whose tag holds the bound post. */
internal val PostViewHolder.contentView: View get() = contentText

/** ActiveTopicAdapter's row listener (kind 14) hands a tapped topic on to the adapter's clickAction. */
fun ClickHandler.onItemClick(item: Any?) {
    (target as ActiveTopicAdapter).clickAction?.onItemClick(item)
}

/** Kind 15: the images of the create-post image row. */
internal val PostImageAdapter.items: List<Any?> get() = imageBeans

/** Kind 15: the preview's page source, under the name the create-post screen sets it by. */
internal var ImagePreviewDialog.onImageChangeListener: ImagePreviewDialog.PageListener?
    get() = pageListener
    set(value) {
        pageListener = value
    }

/** Kind 9: a tap on the settings toolbar shows the app's version name and code. */
internal fun SettingActivity.code() {
    val info = packageManager.getPackageInfo(packageName, 0)
    AppUtils.showToast(info.versionName + " (" + PackageInfoCompat.getLongVersionCode(info) + ")")
}

/**
 * The else kind: the user's post list shows the options overlay (its adapter's long-press action)
 * of its selected post, when that row is on screen.
 */
internal fun UserPostListFragment.showPostOptionsDialog() {
    val row = binding.contentView.recyclerView.findViewHolderForAdapterPosition(presenter.selectedIndex)?.itemView ?: return
    presenter.clickAction.perform(row, row)
}

/** Kind 13: the adapter of a post row. */
internal val PostViewHolder.postAdapter: HomeAdapter get() = adapter

/** The default kind of SwitchingProvider: the topic list page's context. */
internal fun PageBase.requireContext(): Context = context
