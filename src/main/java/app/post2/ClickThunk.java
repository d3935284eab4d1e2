/*
 * Wraps an ActionRunner as a view click listener, so a tap calls its invoke; the view argument is
 * ignored and every classId value leads to the same call.
 */
package app.post2;

import android.view.View;

import app.chat.ActionRunner;

public final class ClickThunk implements View.OnClickListener {

    public final ActionRunner cb;

    public final int classId;

    public ClickThunk(ActionRunner actionRunner, int i) {
        this.classId = i;
        this.cb = actionRunner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.cb.invoke();
                return;
            default:
                this.cb.invoke();
                return;
        }
    }
}
