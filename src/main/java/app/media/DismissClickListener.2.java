package app.media;

import android.app.Dialog;
import android.view.View;

/**
 *
 * Desc:用于onClick dismiss
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int mode) {
        this.kind = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss, so the mode does not change behaviour.
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }


    }
}
