/*
 * Base for search result pages: subclasses read the search keyword and hide the keyboard through
 * the SearchActivity held in searchActivity, and must provide refresh.
 */
package app.feed2;

import app.base.PageBase;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.obrolix.main.activity.SearchActivity;

public abstract class SearchBaseFragment extends PageBase {
    public SearchActivity searchActivity;

    public abstract void refresh();

    public SearchBaseFragment(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    public final String getSearchKeyword() {
        SearchActivity activity = this.searchActivity;
        // Falls back to an empty string when no activity is attached.
        return activity != null ? activity.keyword : "";
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager;
        View view;
        SearchActivity activity = this.searchActivity;
        // The keyboard is hidden only when activity, input manager and search field all exist;
        // flag 0 passes no hide options.
        if (activity != null && (inputMethodManager = activity.inputMethodManager) != null && (view = activity.searchEdit) != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
