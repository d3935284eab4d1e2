package app.media;

import android.app.Dialog;
import android.hardware.camera2.CameraCharacteristics;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk;

import android.content.Context;
import app.popup.MultiClickListener;
import com.garrevex.phonelive.R;

/**
 *
 * Desc:自定义通用对话框
 */
public final class CommonDialog {
  public Object titleText, leftButtonText, rightButtonText;
  public Object contentText;
  public Callback callback;
  public Object extra;
  public boolean hideTitle;
  public boolean cancelable;
  public boolean useAltTheme;
  public final Object host;

  /* left out: merged CameraX internals (README)
  // Camera setup: notes private reprocessing support and whether the ZSL disabler quirk applies.
  public CommonDialog(v.b_2 characteristics) {
    hideTitle = false;
    cancelable = false;
    useAltTheme = false;
    host = characteristics;
    // Capability value 4 is looked for in the camera's available capabilities; the result is
    // stored in cancelable.
    int[] capabilities = (int[]) characteristics.a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
    boolean hasCapability = false;
    if (capabilities != null) {
      for (int capability : capabilities) {
        if (capability == 4) {
          hasCapability = true;
          break;
        }
      }
    }
    cancelable = hasCapability;
    // useAltTheme is true when the ZslDisablerQuirk lookup returns a non-null value.
    useAltTheme = x.a_2.a.b(ZslDisablerQuirk.class) != null;
    titleText = new dc.b_2(new s.a_2());
  }
  */

  /**
   * Only host and hideTitle are set here, so text fields stay null and cancelable stays false
   * until the caller assigns them.
   */
  public CommonDialog(Context mainActivity) {
    hideTitle = false;
    host = mainActivity;
  }

  public final Dialog createDialog() {
    int themeID;
    if (useAltTheme) {
      themeID = R.style.StyleDialogBrown;
    } else {
      themeID = R.style.StyleDialogTheme;
    }
    // The cast requires that host is a HostActivity, which the camera constructor does not
    // guarantee.
    Dialog dialog = new Dialog((Context) host, themeID);
    dialog.setContentView(R.layout.layout_dialog_2btn);
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(cancelable);
    TextView titleTextView = dialog.findViewById(R.id.tv_title);
    if (hideTitle) {
      // 8 is View.GONE, so a hidden title takes up no layout space.
      titleTextView.setVisibility(8);
    } else if (!TextUtils.isEmpty((String) titleText)) {
      titleTextView.setText((String) titleText);
    }
    TextView contentTextView = dialog.findViewById(R.id.tv_hint);
    // ScrollingMovementMethod lets long content scroll inside the fixed-size TextView.
    contentTextView.setMovementMethod(new ScrollingMovementMethod());

    if (!TextUtils.isEmpty(null)) {
      contentTextView.setHint(null);
    }

    if (!TextUtils.isEmpty((String) contentText)) {
      contentTextView.setText((String) contentText);
    }

    TextView leftTextView = dialog.findViewById(R.id.tv_btn_left);
    if (!TextUtils.isEmpty((String) leftButtonText)) {
      leftTextView.setText((String) leftButtonText);
    }
    TextView rightTextView = dialog.findViewById(R.id.tv_btn_right);
    if (!TextUtils.isEmpty((String) rightButtonText)) {
      rightTextView.setText((String) rightButtonText);
    }
    // Both buttons share one listener, which has to tell them apart by the clicked view.
    View.OnClickListener listener = new MultiClickListener(this, dialog, contentTextView);
    leftTextView.setOnClickListener(listener);
    rightTextView.setOnClickListener(listener);
    return dialog;
  }

}
