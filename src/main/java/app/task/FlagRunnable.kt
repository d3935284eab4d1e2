package app.task

import androidx.viewpager2.widget.ViewPager2
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity

class FlagRunnable(
    val kind: Int,
    val target: Any?,
    val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> CommonRefreshView.applyRefreshState(target as CommonRefreshView, flag)
            3 -> {
                val binding = (target as PreviewChatImgActivity).binding
                (binding.thirdView as ViewPager2).setUserInputEnabled(flag)
            }
            else -> {}
        }
    }
}
