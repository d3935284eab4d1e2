/*
 * Click listener that dismisses the dialog it was given whenever a view it is attached to is
 * clicked; the tag only picks a switch branch, and every branch dismisses.
 */
package app.media;

import android.app.Dialog;
import android.view.View;

/**
 *
 * Desc:用于onClick dismiss
 */
public final class DismissClickListener implements View.OnClickListener {

  public final Dialog dialog;
  public final int tag;

  public DismissClickListener(Dialog dialog, int tag) {
    this.tag = tag;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.tag) {
      case 0:
        this.dialog.dismiss();
        break;
      default:
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
  }
}
