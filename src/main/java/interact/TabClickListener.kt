package interact

import android.view.View
import com.garrevex.phonelive.chat.activity.InteractMessageActivity

/** A tab of the interaction notices screen ([index] 0-3): shows that tab's list and indicator. */
class TabClickListener(private val activity: InteractMessageActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showTab(index)
    }
}
