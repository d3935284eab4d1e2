/*
 * Wraps a layout whose root is itself a CommonRefreshView. inflate stores that one view in both
 * fields, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.obrolix.common.custom.CommonRefreshView;

public final class RefreshViewBinding implements ViewBinding {
    public final CommonRefreshView contentView;
    public final CommonRefreshView refreshView;

    public RefreshViewBinding(CommonRefreshView smartRefreshLayout, CommonRefreshView smartRefreshLayout2) {
        this.refreshView = smartRefreshLayout;
        this.contentView = smartRefreshLayout2;
    }

    public static RefreshViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewGroup only supplies LayoutParams; the caller attaches the returned view.
        View inflate = layoutInflater.inflate(2131558756, viewGroup, false);
        if (inflate != null) {
            // Both fields get the same object, so refreshView and contentView are interchangeable;
            // the cast throws if the root is another type.
            return new RefreshViewBinding(( CommonRefreshView) inflate,  ( CommonRefreshView) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public View getRoot() {
        return this.refreshView;
    }
}
