package app.task

/* left out: merged library internals, see README ("What is still left out")
import B.ValueCollector
import E1.Callback
import F.SequentialExecutor
import G.ChainedFuture
import N6.PlayerBridge
import U5.FlagEvent
*/
import androidx.viewpager2.widget.ViewPager2
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
/* left out: merged library internals, see README ("What is still left out")
import app.dialogs.DelegatingListener
import u.CameraHandle
import u.ControllerView
*/

class FlagRunnable(
    val kind: Int,
    val target: Any?,
    val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind) {
            /* left out: merged library internals, see README ("What is still left out")
            0 -> {
                val comp = target as CameraActivation
                // Repeating the same flag does nothing, so fail and refresh run only on a real
                // change.
                if (comp.active == flag) return
                comp.active = flag
                if (flag) {
                    // A refresh deferred while inactive is issued once on activation, and its
                    // completion runs on the control's executor.
                    if (comp.updatePending) {
                        val camera = comp.camera as CameraHandle
                        val future = ChainedFuture.from(AvatarUtils.toFuture(DelegatingListener(3, camera)))
                        future.listen(ActionRunnable(0, comp), comp.executor as SequentialExecutor)
                        comp.updatePending = false
                    }
                } else {
                    val exception = ValueCollector("The camera control has became inactive.", 0)
                    val undone = comp.pendingCallback as Callback<Any?>?
                    if (undone != null) {
                        undone.fail(exception)
                        comp.pendingCallback = null
                    }
                }
            }
            1 -> {
                val comp = target as PlayerBridge
                val player = comp.host.player
                // The event is sent only when the value changes, so listeners never see
                // duplicates.
                if (player.flagState != flag) {
                    player.flagState = flag
                    val event = FlagEvent(1, flag)
                    player.listeners.sendEvent(23, event)
                }
            }
            */
            2 -> CommonRefreshView.applyRefreshState(target as CommonRefreshView, flag)
            3 -> {
                val binding = (target as PreviewChatImgActivity).binding
                (binding.thirdView as ViewPager2).setUserInputEnabled(flag)
            }
            /* left out: merged library internals, see README ("What is still left out")
            else -> {
                val comp = target as ControllerView
                comp.enabled = flag
                // Enabling while the view is in state 4 shuts it down at once.
                if (comp.enabled && comp.state == 4) {
                    comp.shutdown(false)
                }
            }
            */
            else -> {}
        }
    }
}
