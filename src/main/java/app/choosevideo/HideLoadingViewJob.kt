/*
 * Hides the image screen's loading view and takes it out of layout.
 */
package app.choosevideo

import android.view.View
import com.obrolix.common.activity.ChooseGroupImageActivity

suspend fun ChooseGroupImageActivity.hideLoadingView() {
    binding.loadingView.visibility = View.GONE
}
