package listener

import android.animation.ValueAnimator
import com.obrolix.main.activity.CreatePostActivity

/**
 * Animator steps by [kind]; 3: while an AI title is generated, the post screen's status line
 * shows the status message at the animated index (one every 3 s, round and round).
 */
class ListenerAdapter(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            3 -> (target as CreatePostActivity).run {
                val index = animation.animatedValue as Int
                if (index in generateStatusMessages.indices) {
                    generateStatusText.text = generateStatusMessages[index]
                }
            }
        }
    }
}
