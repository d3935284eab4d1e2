/*
 * Pairs a ShadowLayout root with an AppCompatTextView, both supplied by the caller. getRoot
 * returns the ShadowLayout, so that is the view that gets attached.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

public final class ShadowTextBinding implements ViewBinding {
    public final AppCompatTextView textView;
    public final ShadowLayout shadowLayout;

    public ShadowTextBinding(ShadowLayout shadowLayout, AppCompatTextView textView) {
        this.shadowLayout = shadowLayout;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.shadowLayout;
    }
}
