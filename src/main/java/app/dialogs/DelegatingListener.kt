package app.dialogs

import app.api.Task
import com.garrevex.phonelive.bean.VideoImConcatBean

/**
 * Step run when a follow made the two users follow each other, chosen by kind: 11 the row of the
 * video interaction list ([target] its VideoImConcatBean) now shows its user as followed.
 */
class DelegatingListener(val kind: Int, val target: Any) : Task {
    override fun execute() {
        when (kind) {
            11 -> (target as VideoImConcatBean).isAttent = 1
            else -> {}
        }
    }
}
