/*
 * Hides one view of the controller's binding when run, picked by kind: 0 the horizontal UI, 1 the
 * seek time indicator, and any other value the play button.
 */
package app.player.controls

import android.view.View

class HideViewRunnable(val controller: PlayerLayoutController, val kind:Int): Runnable {

    override fun run() {
        when(kind){
            0->{
                controller.binding.horizontalUI.visibility = View.GONE
            }
            1->{
                controller.binding.seekTimeIndicator.visibility = View.GONE
            }
            else->{
                controller.binding.btnPlay.visibility = View.GONE
            }
        }

    }

}
