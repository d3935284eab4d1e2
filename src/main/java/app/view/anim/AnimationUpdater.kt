package app.view.anim

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import app.task.DataHelperFactoryB
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.VoiceMsgViewHolder
/* left out: merged Material internals (README)
import T7.j
*/
import app.binding.VoiceMessageBinding as ViewBinderX
import databinding.VoiceSendBinding as ViewBinderY
import strings.StringTrimmer
/* left out: merged Material internals (README)
import i.J_2
*/

class AnimationUpdater(val kind: Int, val target: Any, val extra: Any) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind selects how target and extra are cast; a mismatched pair throws ClassCastException.
        when (kind) {
            /* left out: merged Material internals (README)
            0 -> ((target as DataHelperFactoryB).host as J_2).let {
                it.i.parent as View
            }.invalidate()
            */
            1 -> (target as ViewBinderX).let {
                // animatedValue must be an Int index within voiceIcons, or lookup throws.
                it.icon.setImageResource((extra as VoiceMsgViewHolder).voiceIcons[animation.animatedValue as Int])
            }
            2 -> {
                (target as ViewBinderY).let {
                    // Same indexing rule as kind 1, against emojiIcons.
                    it.icon.setImageResource(((extra as ChatBubbleHolder).emojiIcons as Array<*>)[animation.animatedValue as Int] as Int)
                }
            }
            /* left out: merged Material (AppBarLayout lift-on-scroll) internals (README)
            else -> {
                val styleRes = AppBarLayout.z
                val layout = target as AppBarLayout
                // This branch expects a Float animator; an Int animator fails the cast.
                val v = animation.animatedValue as Float
                (extra as j).i(v)
                val foreground = layout.v
                // The foreground is updated only when it is also a j.
                if (foreground is j) {
                    foreground.i(v)
                }
                // fails as soon as any listener is present
                val iterator = layout.r.iterator()
                // Any entry in layout.r makes every update throw.
                if (iterator.hasNext()) {
                    throw StringTrimmer.errorFor(iterator)
                }
            }
            */
        }
    }
}
