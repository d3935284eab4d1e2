package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;

import com.obrolix.main.activity.ResetPwdActivity;

import java.util.Iterator;

/**
 * Layout listener whose target type depends on kind; a wrong pairing fails on the cast.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                Rect r = new Rect();
                ResetPwdActivity activity = (ResetPwdActivity) this.target;
                activity.rootView.getWindowVisibleDisplayFrame(r);
                // Pads the root by the height the window frame does not cover, so content stays
                // above a soft keyboard; e.g. a root of 2000 with frame bottom 1200 gives 800 of
                // bottom padding.
                int availableHeight = activity.rootView.getHeight() - r.bottom;
                activity.rootView.setPadding(0, 0, 0, availableHeight);
                return;
            /* left out: merged AppCompat internals (README): cascading/standard menu popups, spinner and its dropdown
            case 1:
                n.e_2 menuPopup = (n.e_2) this.target;
                if (menuPopup.a() && menuPopup.h.size() > 0 && !((n.d_2) menuPopup.h.get(0)).a.y) {
                    View anchorView = menuPopup.o_3;
                    // A hidden or detached anchor closes the popup rather than leaving it
                    // floating.
                    if (anchorView == null || !anchorView.isShown()) {
                        menuPopup.dismiss();
                        return;
                    }
                    Iterator it = menuPopup.h.iterator();
                    while (it.hasNext()) {
                        ((n.d_2) it.next()).a.show();
                    }
                    return;
                }
                return;
            case 2:
                n.C_2 standardPopup = (n.C_2) this.target;
                if (standardPopup.a()) {
                    o.k0_2 popupWindow = standardPopup.h;
                    if (!popupWindow.y) {
                        View shownView = standardPopup.m;
                        if (shownView == null || !shownView.isShown()) {
                            standardPopup.dismiss();
                            return;
                        } else {
                            popupWindow.show();
                            return;
                        }
                    }
                }
                return;
            case 3:
                AppCompatSpinner spinner = (AppCompatSpinner) this.target;
                if (!spinner.getInternalPopup().a()) {
                    int textDirection = spinner.getTextDirection();
                    int textAlignment = spinner.getTextAlignment();
                    spinner.f.k(textDirection, textAlignment);
                }
                // Kind 3 runs once: the listener removes itself after the first layout.
                ViewTreeObserver vto = spinner.getViewTreeObserver();
                if (vto != null) {
                    vto.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            default:
                o.A_2 popup = (o.A_2) this.target;
                View parent = popup.E;
                // Refreshes the visible rect; the popup is repositioned only while its parent is
                // attached and visible, otherwise it is dismissed.
                if (parent.isAttachedToWindow() && parent.getGlobalVisibleRect(popup.C)) {
                    popup.q();
                    popup.show();
                    return;
                }
                popup.dismiss();
                return;
            */
        }
    }
}
