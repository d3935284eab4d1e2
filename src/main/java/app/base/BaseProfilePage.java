package app.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Page base of the home tab containers and the profile page; the page work is in PageBase.
 */
public abstract class BaseProfilePage extends PageBase {
    public BaseProfilePage() {
    }

    public BaseProfilePage(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
