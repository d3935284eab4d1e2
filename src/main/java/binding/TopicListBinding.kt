package binding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.binding.InputSheetBinding
import com.obrolix.common.custom.CommonRefreshView

/** The topic sheet's views under the name EditorActionListener casts to; see [InputSheetBinding]. */
open class TopicListBinding(
    rootView: FrameLayout,
    edit: EditText,
    rightText: View,
    angry: View,
    moreBtn: View,
    refreshView: CommonRefreshView,
    emptyBarSpace: View
) : InputSheetBinding(rootView, edit, rightText, angry, moreBtn, refreshView, emptyBarSpace)
