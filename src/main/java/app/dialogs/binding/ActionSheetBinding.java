package app.dialogs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrevex.phonelive.R;

/** View binding for layout/sheet_action (the block-user action sheet). */
public final class ActionSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView confirm;
    public final TextView cancel;

    public ActionSheetBinding(LinearLayout rootView, TextView title, TextView confirm, TextView cancel) {
        this.rootView = rootView;
        this.title = title;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionSheetBinding bind(View rootView) {
        int id = R.id.sheet_action_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.sheet_action_confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm != null) {
                id = R.id.sheet_action_cancel;
                TextView cancel = ViewBindings.findChildViewById(rootView, id);
                if (cancel != null) {
                    return new ActionSheetBinding((LinearLayout) rootView, title, confirm, cancel);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
