/*
 * Abstract page type that adds nothing of its own to BaseProfilePage, passing context and
 * container straight through.
 */
package app.feed2;

import app.base.BaseProfilePage;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseFragment extends BaseProfilePage {
    public BaseFragment(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
