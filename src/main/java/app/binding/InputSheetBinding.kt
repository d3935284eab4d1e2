package app.binding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.obrolix.common.custom.CommonRefreshView

/**
 * Views of the topic sheet (sheet_topic_list): the search input with its clear, search and close
 * buttons, the topic list and the space kept under it for the keyboard. The callers name the same
 * views differently (edit = searchInput = editText; refreshView = topicList = listView =
 * listContainer), so each name is a field here.
 */
open class InputSheetBinding(
    private val rootView: FrameLayout,
    @JvmField val edit: EditText,
    @JvmField val rightText: View,
    @JvmField val angry: View,
    @JvmField val moreBtn: View,
    @JvmField val refreshView: CommonRefreshView,
    @JvmField val emptyBarSpace: View
) : ViewBinding {
    @JvmField val searchInput: EditText = edit
    @JvmField val editText: EditText = edit
    @JvmField val topicList: CommonRefreshView = refreshView
    @JvmField val listView: CommonRefreshView = refreshView
    @JvmField val listContainer: CommonRefreshView = refreshView

    override fun getRoot(): FrameLayout = rootView
}
