/*
 * Inflates the topic sheet layout and builds a binding.TopicListBinding subclass from its root and
 * six child views. inflate adds the root to the parent only on request, and bind finds each child
 * by id.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.R

/** Binding of sheet_topic_list, the topic sheet of TopicListFragment; see [InputSheetBinding]. */
class TopicListBinding(
    rootView: FrameLayout,
    edit: EditText,
    rightText: View,
    angry: View,
    moreBtn: View,
    refreshView: CommonRefreshView,
    emptyBarSpace: View
) : binding.TopicListBinding(rootView, edit, rightText, angry, moreBtn, refreshView, emptyBarSpace) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TopicListBinding {
            // Inflated unattached; a null parent skips the add even when attachToParent is true.
            val root = inflater.inflate(R.layout.sheet_topic_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): TopicListBinding = TopicListBinding(
            root as FrameLayout,
            root.findViewById(R.id.topicSheetInput),
            root.findViewById(R.id.topicSheetClear),
            root.findViewById(R.id.topicSheetSearch),
            root.findViewById(R.id.topicSheetClose),
            root.findViewById(R.id.topicSheetList),
            root.findViewById(R.id.topicSheetKeyboardSpace)
        )
    }
}
