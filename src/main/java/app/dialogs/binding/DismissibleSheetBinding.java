/*
 * Binds the inflated sheet_dismissible layout and exposes its four TextViews as fields. inflate
 * builds the view tree and hands its root to bind, which looks up each child by id and either
 * returns the binding or throws naming the first id it could not find.
 */
package app.dialogs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrevex.phonelive.R;

/** View binding for layout/sheet_dismissible (the sheet shown for an already blocked user). */
public final class DismissibleSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView action;
    public final TextView list;
    public final TextView close;

    public DismissibleSheetBinding(LinearLayout rootView, TextView title, TextView action, TextView list,
            TextView close) {
        this.rootView = rootView;
        this.title = title;
        this.action = action;
        this.list = list;
        this.close = close;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DismissibleSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the sheet root rather than the parent, so bind
        // searches the sheet; attaching is done afterwards by addView when asked.
        View root = inflater.inflate(R.layout.sheet_dismissible, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DismissibleSheetBinding bind(View rootView) {
        // id is reassigned before each lookup, so the final throw names the one that failed; for
        // example, if title and action are found but list is not, the message names
        // sheet_dismissible_list.
        int id = R.id.sheet_dismissible_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.sheet_dismissible_action;
            TextView action = ViewBindings.findChildViewById(rootView, id);
            if (action != null) {
                id = R.id.sheet_dismissible_list;
                TextView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = R.id.sheet_dismissible_close;
                    TextView close = ViewBindings.findChildViewById(rootView, id);
                    if (close != null) {
                        // The root view must be a LinearLayout for this cast to succeed.
                        return new DismissibleSheetBinding((LinearLayout) rootView, title, action, list, close);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
