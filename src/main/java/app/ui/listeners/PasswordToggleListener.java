/*
 * Handles the set-password screen's clicks by kind. Kind 0 validates the two password fields and
 * sends them to the server, kind 1 toggles visibility of the first field, and any other kind
 * toggles the confirmation field. All views are reached through the activity's view binding. The
 * submit path is gated on AppUtils.canTriggerNow() and hands the reply to a kind-12
 * ResponseCallback.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.api.ApiClient;
import app.http.HttpRequest;
import app.media.AppUtils;
import app.media.LocalizedStrings;

import com.obrolix.main.activity.SetPwdActivity;

public final class PasswordToggleListener implements View.OnClickListener {
    public final int kind;
    public final SetPwdActivity activity;

    public PasswordToggleListener(SetPwdActivity setPwdActivity, int i) {
        this.kind = i;
        this.activity = setPwdActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = 0;
        SetPwdActivity setPwdActivity = this.activity;
        CharSequence text;
        switch (this.kind) {
            case 0:
                int i2 = SetPwdActivity.DEFAULT_MODE;
                if (AppUtils.canTriggerNow()) {
                    String pwd1 = String.valueOf(setPwdActivity.getBinding().passwordInput.getText());
                    // Blank means empty or whitespace only, so an entry of three spaces also shows
                    // the empty tip.
                    if (kotlin.text.StringsKt.isBlank(pwd1)) {
                        setPwdActivity.getBinding().passwordEmptyTip.setVisibility(0);
                        return;
                    }
                    String pwd2 = String.valueOf(setPwdActivity.getBinding().confirmInput.getText());
                    // The checks run in order: a blank first field, then a blank confirmation,
                    // then a mismatch. Only the first failure is shown, and nothing is sent.
                    if (kotlin.text.StringsKt.isBlank(pwd2)) {
                        setPwdActivity.getBinding().confirmErrorTip.setVisibility(0);
                        setPwdActivity.getBinding().confirmErrorTip.setText(LocalizedStrings.getString(2131952328));
                        return;
                    } else if (pwd1.equals(pwd2)) {
                        ResponseCallback callback = new ResponseCallback(12, setPwdActivity);
                        // Builds the request with the token read under "uid", sends both copies of
                        // the password, and leaves the reply to the callback.
                        HttpRequest request = ApiClient.getInstance().newRequest("User.setPassword", "setPassword");
                        request.params("token", ApiClient.read(request, "uid").getToken());
                        request.params("user_pass", pwd1);
                        request.params("user_pass2", pwd2);
                        request.execute(callback);
                        return;
                    } else {
                        setPwdActivity.getBinding().confirmErrorTip.setVisibility(0);
                        setPwdActivity.getBinding().confirmErrorTip.setText(LocalizedStrings.getString(2131952431));
                        return;
                    }
                }
                return;
            case 1:
                int i3 = SetPwdActivity.DEFAULT_MODE;
                // A PasswordTransformationMethod means the field is masked. The toggle swaps it
                // for HideReturnsTransformationMethod, which shows the characters, and back again,
                // changing the eye icon with it.
                if (setPwdActivity.getBinding().passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    setPwdActivity.getBinding().passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    setPwdActivity.getBinding().passwordEyeIcon.setImageResource(2131231246);
                } else {
                    setPwdActivity.getBinding().passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    setPwdActivity.getBinding().passwordEyeIcon.setImageResource(2131231244);
                }
                // Puts the cursor after the last character, for example at 8 for an
                // eight-character password; a null text gives 0.
                EditText editText = setPwdActivity.getBinding().passwordInput;
                text = setPwdActivity.getBinding().passwordInput.getText();
                if (text != null) {
                    i = text.length();
                }
                editText.setSelection(i);
                return;
            default:
                int i4 = SetPwdActivity.DEFAULT_MODE;
                // This is the same toggle applied to the confirmation field and its own eye icon.
                if (setPwdActivity.getBinding().confirmInput.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    setPwdActivity.getBinding().confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    setPwdActivity.getBinding().confirmEyeIcon.setImageResource(2131231246);
                } else {
                    setPwdActivity.getBinding().confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    setPwdActivity.getBinding().confirmEyeIcon.setImageResource(2131231244);
                }
                EditText editText2 = setPwdActivity.getBinding().confirmInput;
                text = setPwdActivity.getBinding().confirmInput.getText();
                if (text != null) {
                    i = text.length();
                }
                editText2.setSelection(i);
                return;
        }
    }
}
