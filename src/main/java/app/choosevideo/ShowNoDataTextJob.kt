/*
 * Makes the image screen's no-data text visible.
 */
package app.choosevideo

import android.view.View
import com.obrolix.common.activity.ChooseGroupImageActivity

suspend fun ChooseGroupImageActivity.showNoDataText() {
    binding.noData.visibility = View.VISIBLE
}
