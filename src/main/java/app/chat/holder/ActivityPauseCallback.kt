/*
 * Listens for the host activity's pause and, when it fires, removes itself from the AbsActivity's
 * lifecycleObservers and then invokes the callback with true. The kind given at construction
 * decides how holder is cast: 0 treats it as a VoiceMsgViewHolder, and any other value treats it
 * as the self voice holder. Every other lifecycle event is ignored.
 */
package app.chat.holder

import app.chat.holder.ChatBubbleHolder as SelfVoiceMsgViewHolder
import databinding.VoiceSendBinding as SelfVoiceMessageBinding
import app.binding.VoiceMessageBinding
import app.lifecycle.LifecycleListener
import app.choosevideo.AbsActivity

class ActivityPauseCallback(private val holder: Any, private val callback: (Any?) -> Any?, private val kind: Int) : LifecycleListener {
    override fun onCreate() = Unit
    override fun onStop() = Unit
    override fun onDestroy() = Unit
    override fun onRestart() = Unit
    override fun onPause() {
        when (kind) {
            0 -> {
                val holder = holder as VoiceMsgViewHolder
                if ((holder.binding as VoiceMessageBinding).rootView.context is AbsActivity) {
                    val listeners = ((holder.binding as VoiceMessageBinding).rootView.context as AbsActivity).lifecycleObservers
                    // The removal comes before the callback, so later pauses no longer reach this
                    // listener. If the view's context is not an AbsActivity, the listener stays
                    // registered, but the callback still runs.
                    listeners?.remove(this)
                }
                callback.invoke(true)
            }
            else -> {
                val holder = holder as SelfVoiceMsgViewHolder
                if ((holder.binding as SelfVoiceMessageBinding).rootView.context is AbsActivity) {
                    val listeners = ((holder.binding as SelfVoiceMessageBinding).rootView.context as AbsActivity).lifecycleObservers
                    listeners?.remove(this)
                }
                callback.invoke(true)
            }
        }
    }

    override fun onResume() = Unit
    override fun onStart() = Unit
}
