/*
 * Shows the screen's noData view by making it VISIBLE; nothing here hides it again.
 */
package app.choosevideo

import android.view.View
import com.obrolix.common.activity.ChooseGroupVideoActivity

class ShowNoDataJob(private val activity: ChooseGroupVideoActivity) {
    fun execute() {
        val internalBinding = activity.binding
        internalBinding.noData.visibility = View.VISIBLE
    }
}
