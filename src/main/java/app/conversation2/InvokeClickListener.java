/*
 * Click listener that runs the wrapped ActionRunner.
 */
package app.conversation2;

import android.view.View;

import app.chat.ActionRunner;

public final class InvokeClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionRunner callback;

    public InvokeClickListener(ActionRunner callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0, 1 and every other value all call invoke() the same way, so kind has no effect
        // on what a click does.
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                break;
            case 1:
                this.callback.invoke();
                break;
            default:
                this.callback.invoke();
                break;
        }
    }
}
