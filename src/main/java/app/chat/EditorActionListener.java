/*
 * Shares one editor-action listener among several screens, with kind choosing the screen and
 * target holding it. Kind 0 hands the action id to the chat action view. The other kinds react
 * only to action id 3, the search action, and return true when they consume it, so the action is
 * not handled further.
 */
package app.chat;

import android.view.KeyEvent;
import android.widget.TextView;

import binding.TopicListBinding;
import app.dynamic.dialog.TopicListFragment;
import app.util.RunnableHelper;
import app.media.AppUtils;
import app.media.LocalizedStrings;

import com.obrolix.main.activity.GlobalSearchActivity;
import com.obrolix.main.activity.SearchActivity;
import com.garrevex.phonelive.R;
import com.garrevex.phonelive.chat.activity.BaseChatListActivity;
import com.garrevex.phonelive.view.ChatActionView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    public final Object target;

    public EditorActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // The chat view decides the return value itself.
                return ((ChatActionView) this.target).handleEditorAction((ChatActionView) this.target, i);
            case 1:
                if (i == 3) {
                    ((GlobalSearchActivity) this.target).startSearch();
                    return true;
                }
                return false;
            case 2:
                SearchActivity activity = (SearchActivity) this.target;
                if (i == 3) {
                    activity.search();
                    return true;
                }
                activity.getClass();
                return false;
            case 3:
                TopicListFragment topicListFragment = (TopicListFragment) this.target;
                if (i != 3) {
                    return false;
                }
                // An empty search box shows a hint toast, posts RunnableHelper 18 on the input and
                // returns false. For example, typing "cat" and pressing search reloads topicList
                // through initData and returns true.
                if (((TopicListBinding) topicListFragment.getBinding()).searchInput.getText().toString().length() == 0) {
                    AppUtils.showToast(LocalizedStrings.getString(R.string.dynamic_search_please_input_topic));
                    ((TopicListBinding) topicListFragment.getBinding()).searchInput.post(new RunnableHelper(18, topicListFragment));
                    return false;
                } else {
                    ((TopicListBinding) topicListFragment.getBinding()).topicList.initData();
                }
                return true;
            // Any kind above 3 lands here and only moves focus to the chat list's input field.
            default:
                if (i != 3) {
                    return false;
                }
                ((BaseChatListActivity) this.target).getBinding().inputEdit.requestFocus();
                return true;
        }
    }
}
