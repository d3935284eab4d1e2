package createpost

import app.ui.listeners.CreatePostAction
import com.obrolix.main.activity.CreatePostActivity

/**
 * The post screen's leave steps as callbacks (kind 0 close, 1 save the draft and leave, 2 drop the
 * draft and leave): the same steps as CreatePostAction of that kind.
 */
class CreatePostCallback(private val activity: CreatePostActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = CreatePostAction(activity, kind).invoke()
}
