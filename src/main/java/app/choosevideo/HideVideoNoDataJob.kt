/*
 * Hides the video screen's no-data view and takes it out of layout.
 */
package app.choosevideo

import android.view.View
import com.obrolix.common.activity.ChooseGroupVideoActivity

suspend fun ChooseGroupVideoActivity.hideVideoNoData() {
    binding.noData.visibility = View.GONE
}
