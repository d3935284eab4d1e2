/*
 * Reacts to attach and detach with an action chosen by kind, and target must be the type that kind
 * casts to, or a ClassCastException follows. On attach, kinds 0 and 1 register accessibility
 * listeners, 2 to 5 do nothing, and any other kind removes itself and requests insets for the
 * target view. On detach, 0 and 1 unregister those listeners, with 1 also cancelling a pending
 * runnable. Kind 2 calls c() on a compose view, 3 and 4 remove a popup's global layout listener
 * and then this listener, and 5 disposes an AttachStateHolder.
 */
package app.ui.attach

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import app.accessibility.TouchExplorationListener
import app.menu.CascadingPopup
import app.menu.StandardPopup
import app.platform.ViewModelHolder
import app.sequence.ViewParentSequence
import app.state.AttachStateHolder
import app.view.anim.FeedRepository
import app.view.anim.ParentGetter

class ViewAttachListener(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        val attached = target
        when (kind) {
            0 -> {
                val holder = attached as ViewTreeHolder
                if (holder.touchExplorationListener != null) {
                    val manager = holder.accessibilityManager
                    if (manager != null) {
                        // Registers only while a listener, a manager and window attachment are all
                        // present, wrapping the listener in a new TouchExplorationListener.
                        if (holder.isAttachedToWindow) {
                            val listener = holder.touchExplorationListener
                            manager.addTouchExplorationStateChangeListener(TouchExplorationListener(listener))
                        }
                    }
                }
            }
            1 -> {
                val holder = attached as ViewModelHolder
                val manager = holder.accessibilityManager
                // Both listeners are added with no null or attachment checks and are removed as
                // the same pair on detach.
                manager.addAccessibilityStateChangeListener(holder.accessibilityStateListener)
                manager.addTouchExplorationStateChangeListener(holder.touchExplorationListener)
            }
            2, 3, 4, 5 -> {
            }
            else -> {
                val targetView = attached as View
                // Removes itself first, so the insets request happens on the first attach only.
                targetView.removeOnAttachStateChangeListener(this)
                FeedRepository.requestApplyInsets(targetView)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
                val holder = target as ViewTreeHolder
                val listener = holder.touchExplorationListener
                if (listener != null) {
                    val manager = holder.accessibilityManager
                    manager?.removeTouchExplorationStateChangeListener(TouchExplorationListener(listener))
                }
            }
            1 -> {
                val holder = target as ViewModelHolder
                // The pending runnable is cancelled before unregistering so it does not run after
                // the view has left the window.
                holder.handler.removeCallbacks(holder.pendingRunnable)
                val manager = holder.accessibilityManager
                manager.removeAccessibilityStateChangeListener(holder.accessibilityStateListener)
                manager.removeTouchExplorationStateChangeListener(holder.touchExplorationListener)
            }
            2 -> {
                val composeView = target as AbstractComposeView
                // skip when an ancestor view carries the flag tag
                if (!ViewParentSequence.generate(composeView.parent, ParentGetter).any { parent ->
                        parent is View && ((parent.getTag(2131362521) as? Boolean) ?: false)
                    }) {
                    composeView.c()
                }
            }
            3 -> {
                val popup = target as CascadingPopup
                val observer = popup.treeObserver
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                    // used, so the view's current observer replaces it before the listener is
                    // removed.
                    if (!observer.isAlive) {
                        popup.treeObserver = view.viewTreeObserver
                    }
                    popup.treeObserver?.removeGlobalOnLayoutListener(popup.globalLayoutListener)
                }
                // Removing itself makes this cleanup run for one detach only.
                view.removeOnAttachStateChangeListener(this)
            }
            4 -> {
                val popup = target as StandardPopup
                val observer = popup.treeObserver
                if (observer != null) {
                    if (!observer.isAlive) {
                        popup.treeObserver = view.viewTreeObserver
                    }
                    popup.treeObserver?.removeGlobalOnLayoutListener(popup.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            5 -> {
                val holder = target as AttachStateHolder
                // Detaches the holder's own listener, disposes the holder, then clears the
                // reference so no stale listener remains.
                view.removeOnAttachStateChangeListener(holder.attachListener)
                holder.dispose()
                holder.attachListener = null
            }
        }
    }

    private fun onComposeViewAttached(view: View) {
    }

    private fun onMenuPopupAttached(view: View) {
    }

    private fun onListPopupAttached(view: View) {
    }

    private fun onStateHolderAttached(view: View) {
    }

    private fun onAccessibilityAttached(view: View) {
    }
}
