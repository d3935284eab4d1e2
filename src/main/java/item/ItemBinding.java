package item;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.garrevex.phonelive.R;

/**
 * View binding of a small message row part with three child views (for a quote section: the quote
 * media, its layout and its text).
 */
public final class ItemBinding implements ViewBinding {
    public final View root;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;

    public ItemBinding(View root, View primaryView, View secondaryView, View tertiaryView) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Finds the quote views inside an inflated quote section. */
    public static ItemBinding bind(View root) {
        return new ItemBinding(root, root.findViewById(R.id.quote_tag), root.findViewById(R.id.quote_layout),
                root.findViewById(R.id.quote_text));
    }
}
