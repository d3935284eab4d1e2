package shortvideo

import com.obrolix.short_video_player.activity.VODDemoActivity
import controller.SmartController
import databinding.ActivityVodDemoBinding

/**
 * The VOD demo screen's lazies and callbacks by [kind]: 0 a page loaded (nothing more to do),
 * 1 the screen's views, 2 the list adapter.
 */
class VodDemoHelper<T>(private val activity: VODDemoActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> ActivityVodDemoBinding.inflate(activity.layoutInflater)
        2 -> SmartController()
        else -> Unit
    } as T
}
