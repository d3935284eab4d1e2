package app.media;

import android.app.Dialog;
import android.hardware.camera2.CameraCharacteristics;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk;

import app.popup.MultiClickListener;

/**
 *
 * Desc:自定义通用对话框
 */
public final class CommonDialog {


    public Object contentText;
    public Object leftButtonText;
    public Object rightButtonText;
    public Object extra;

    public final Object host;
    public boolean hideTitle;
    public boolean cancelable;
    public boolean useAltTheme;
    public Object titleText;

    public CommonDialog(v.b_2 e2CapacityProbe) {
        hideTitle = false;
        cancelable = false;
        useAltTheme = false;
        host = e2CapacityProbe;
        // The camera capabilities array may be null, and in that case cancelable stays false.
        int[] ci = (int[]) e2CapacityProbe.a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean hasBackupSupport = false;
        if (ci != null) {
            for (int i : ci) {
                // Capability value 4 makes the dialog cancelable.
                if (i == 4) {
                    hasBackupSupport = true;
                    break;
                }
            }
        }
        this.cancelable = hasBackupSupport;
        // The alternate theme is used only when the ZSL-disabler quirk is present.
        this.useAltTheme = x.a_2.a.b(ZslDisablerQuirk.class) != null;
        titleText = new dc.b_2(new s.a_2());
    }

    /**
     * This constructor leaves every flag false and the texts null, so createDialog falls back to
     * the layout defaults.
     */
    public CommonDialog(i.i_2 activity) {
        host = activity;
    }

    /**
     * The host must be an i.i_2 activity; an instance made with the camera-probe constructor fails
     * on the cast below.
     */
    public Dialog createDialog() {
        int dialog_theme_id = useAltTheme ? 2132018341 : 2132018342;
        i.i_2 activity = (i.i_2) host;
        Dialog dialog = new Dialog(activity, dialog_theme_id);
        dialog.setContentView(2131558555);
        // The cancelable flag governs both the back key and outside touches.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        TextView titleText = dialog.findViewById(2131362998);
        if (hideTitle) {
            titleText.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty((String) this.titleText)) {
            titleText.setText((String) this.titleText);
        }
        TextView contentText = dialog.findViewById(2131362197);
        // The movement method lets long content scroll inside the text view.
        contentText.setMovementMethod(new ScrollingMovementMethod());
        if (!TextUtils.isEmpty(null)) {
            contentText.setHint(null);
        }
        if (!TextUtils.isEmpty((String) this.contentText)) {
            contentText.setText((String) this.contentText);
        }
        TextView leftButton = dialog.findViewById(2131362077);
        if (!TextUtils.isEmpty((String) this.leftButtonText)) {
            leftButton.setText((String) this.leftButtonText);
        }
        TextView rightButton = dialog.findViewById(2131362065);
        if (!TextUtils.isEmpty((String) this.rightButtonText)) {
            rightButton.setText((String) this.rightButtonText);
        }
        // A single listener serves both buttons.
        MultiClickListener listener = new MultiClickListener(this, dialog, contentText);
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
        return dialog;
    }
}
