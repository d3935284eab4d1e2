/*
 * Hides the video screen's loading view so it takes no layout space.
 */
package app.choosevideo

import android.view.View
import com.obrolix.common.activity.ChooseGroupVideoActivity

suspend fun ChooseGroupVideoActivity.hideVideoLoadingView() {
    binding.loadingView.visibility = View.GONE
}
