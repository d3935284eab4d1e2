// Branches of FlagRunnable that are merged library internals (see README, "What is still left out").
// (imports used only by the moved branches)
import B.ValueCollector
import E1.Callback
import F.SequentialExecutor
import G.ChainedFuture
import N6.PlayerBridge
import U5.FlagEvent
import security.AvatarUtils
import app.dialogs.DelegatingListener
import u.CameraHandle
import u.ControllerView
// kind 0: CameraX (camera control active flag)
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
// kind 1: ExoPlayer (player flag event)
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
// else: library controller view (enabled flag)
            else -> {
                val comp = target as ControllerView
                comp.enabled = flag
                // Enabling while the view is in state 4 shuts it down at once.
                if (comp.enabled && comp.state == 4) {
                    comp.shutdown(false)
                }
            }
