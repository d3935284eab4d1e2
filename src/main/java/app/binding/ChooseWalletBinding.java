/*
 * Holds the views of the wallet picker sheet: the root, three option rows and the container.
 * inflate builds the view tree and passes it to bind. bind looks up the three rows in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrevex.phonelive.R;

/** View binding for layout/sheet_choose_wallet (the wallet picker sheet). */
public final class ChooseWalletBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayoutCompat firstOption;
    public final LinearLayoutCompat secondOption;
    public final LinearLayoutCompat thirdOption;
    public final ConstraintLayout container;

    public ChooseWalletBinding(ConstraintLayout rootView, LinearLayoutCompat firstOption,
            LinearLayoutCompat secondOption, LinearLayoutCompat thirdOption, ConstraintLayout container) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChooseWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.sheet_choose_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseWalletBinding bind(View rootView) {
        // id holds the id of the lookup in progress, so the exception at the end names the view
        // that failed. For example, if the first row is found but the second is not, id still
        // holds the second row's id when the throw runs.
        int id = R.id.id_00d0;
        LinearLayoutCompat firstOption = ViewBindings.findChildViewById(rootView, id);
        if (firstOption != null) {
            id = R.id.id_00d8;
            LinearLayoutCompat secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption != null) {
                id = R.id.id_0101;
                LinearLayoutCompat thirdOption = ViewBindings.findChildViewById(rootView, id);
                if (thirdOption != null) {
                    // The root itself serves as both rootView and container.
                    ConstraintLayout layout = (ConstraintLayout) rootView;
                    return new ChooseWalletBinding(layout, firstOption, secondOption, thirdOption, layout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
