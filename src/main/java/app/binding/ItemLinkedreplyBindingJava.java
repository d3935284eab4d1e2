/*
 * Inflates the reply row layout and keeps its root with the name and content text views in one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obrolix.main.R;

/** Binding of item_linkedreply: a reply row (the replying user's name and the reply text). */
public final class ItemLinkedreplyBindingJava implements ViewBinding {
    public final LinearLayout root;
    public final TextView nameText;
    public final TextView contentText;

    public ItemLinkedreplyBindingJava(LinearLayout root, TextView nameText, TextView contentText) {
        this.root = root;
        this.nameText = nameText;
        this.contentText = contentText;
    }

    public static ItemLinkedreplyBindingJava inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. The row is added below
        // only when attachToParent is set and a parent exists.
        View root = inflater.inflate(R.layout.item_linkedreply, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Both text views come from findViewById with no presence check, so a missing id leaves
        // that field null rather than throwing.
        return new ItemLinkedreplyBindingJava((LinearLayout) root,
                (TextView) root.findViewById(R.id.linkedreply_name), (TextView) root.findViewById(R.id.linkedreply_content));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
