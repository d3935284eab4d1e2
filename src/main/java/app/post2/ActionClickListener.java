/*
 * Turns a click on any view into one invoke() of the held ShareActionCallback. The action code is
 * switched on, but every code, zero or otherwise, leads to that same call. The Unit it returns is
 * ignored.
 */
package app.post2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final ShareActionCallback callback;
    public final int action;

    public ActionClickListener(ShareActionCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override  
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
