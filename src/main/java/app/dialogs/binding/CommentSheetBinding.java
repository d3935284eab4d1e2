package app.dialogs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrevex.phonelive.R;

/** View binding for layout/sheet_comments (the comment sheet of a post). */
public final class CommentSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView closeButton;
    public final TextView emptyText;
    public final RecyclerView commentList;

    public CommentSheetBinding(LinearLayout rootView, TextView titleText, TextView closeButton, TextView emptyText,
            RecyclerView commentList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.emptyText = emptyText;
        this.commentList = commentList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommentSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentSheetBinding bind(View rootView) {
        int id = R.id.comment_sheet_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.comment_sheet_close;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.comment_sheet_empty;
                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    id = R.id.comment_sheet_list;
                    RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
                    if (commentList != null) {
                        return new CommentSheetBinding((LinearLayout) rootView, titleText, closeButton, emptyText,
                                commentList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
