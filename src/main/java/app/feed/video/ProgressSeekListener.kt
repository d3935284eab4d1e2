/*
 * Turns a finished seek-bar drag into a seek on the fragment's video engine. It holds pendingFlagY
 * true for the whole drag, and VideoEngineListener checks that flag before it pushes progress
 * updates.
 */
package app.feed.video

import android.widget.SeekBar

class ProgressSeekListener(
    private val fragment: VideoDetailFragment,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekbar: SeekBar) {
        fragment.pendingFlagY = true
    }

    override fun onStopTrackingTouch(seekbar: SeekBar) {
        // The bar is read as a percentage: progress 40 with a duration of 60000 seeks to 24000.
        val ratio = seekbar.getProgress().toFloat() / 100.0f
        val engine = fragment.videoEngine
        fragment.seekVideo((ratio * engine.duration).toInt())
        // The flag is cleared only after the seek is issued.
        fragment.pendingFlagY = false
    }
}
