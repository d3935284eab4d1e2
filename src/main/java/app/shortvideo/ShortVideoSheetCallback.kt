/*
 * Keeps the short-video screen in step with its two bottom sheets: kind 0 drives the primary
 * sheet's views and any other kind drives the secondary sheet's. While a sheet slides, its pixel
 * offset is sent to the view model. When a sheet's state changes, a view-model flag is updated and
 * the bottom bar goes away only once both sheets are hidden.
 */
package app.shortvideo

import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import kotlinx.coroutines.launch
import app.velnera.emitIndex

class ShortVideoSheetCallback (val activity: ShortVideoPlayActivity, val totalHeight: Float, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (kind) {
            0 -> {
                // The sheet is made invisible only at exactly -1, its fully hidden position.
                activity.binding.sheetPrimary.visibility = if (slideOffset == -1.0f) View.INVISIBLE else View.VISIBLE
                // slideOffset runs from -1 when hidden to 0 when collapsed. For example, with
                // totalHeight 800 and an offset of -0.25, the result is 600 pixels and an overlay
                // alpha of 0.75.
                val offset = totalHeight * (1 + slideOffset)
                activity.postInfoView.setOverlayAlpha(offset / totalHeight)
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.emitIndex(offset.toInt())
                }
            }
            else -> {
                activity.binding.sheetSecondary.visibility = if (slideOffset == -1.0f) View.INVISIBLE else View.VISIBLE
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.emitIndex((totalHeight * (1 + slideOffset)).toInt())
                }
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            0 -> {
                val shown = newState != BottomSheetBehavior.STATE_HIDDEN
                activity.viewModel.visibleState.value = shown
                activity.binding.run {
                    // Reads the other sheet's current state, so the bar stays visible while either
                    // sheet is not hidden.
                    bottomBar.visibility = if (shown || activity?.secondarySheet?.state != BottomSheetBehavior.STATE_HIDDEN) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val shown = newState != BottomSheetBehavior.STATE_HIDDEN
                activity.viewModel.loadingState.value = shown
                activity.binding.run {
                    bottomBar.visibility = if (shown || activity?.primarySheet?.state != BottomSheetBehavior.STATE_HIDDEN) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
