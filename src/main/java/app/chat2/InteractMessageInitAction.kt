/*
 * Prepares a CommonRefreshView when invoked. It sets the empty layout and a LinearLayoutManager,
 * attaches a data helper chosen by index, and then starts the first load.
 */
package app.chat2

import app.compat.TaskAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.chat.activity.InteractMessageActivity
import app.support.RefreshDataHelper

class InteractMessageInitAction(
    private val refreshView: CommonRefreshView,
    private val activity: InteractMessageActivity,
    private val index: Int
) : () -> Unit {

    override fun invoke() = with(refreshView) {
        setEmptyLayoutId(2131558786)
        setLayoutManager(LinearLayoutManager(activity))
        // An index outside 0 to 2 attaches no data helper, but initData below still runs.
        when (index) {
            0 -> setDataHelper(InteractionDataHelper(5, activity))
            1 -> setDataHelper(TaskAdapter(5, activity))
            2 -> setDataHelper(RefreshDataHelper(7, activity))
        }
        initData()
    }
}
