/*
 * Reacts to typing on the reset-password screen, with the field's role chosen by kind. Kind 0
 * enables submit only when every field required by the current login type has text. Kinds 1 to 3
 * and the default hide an error text and show a clear button or eye icon only while their field
 * has text. Only onTextChanged does any work.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.obrolix.main.activity.ResetPwdActivity;

public final class ResetPwdTextWatcher implements TextWatcher {
    public final int kind;
    public final ResetPwdActivity activity;

    public ResetPwdTextWatcher(ResetPwdActivity resetPwdActivity, int i) {
        this.kind = i;
        this.activity = resetPwdActivity;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        ResetPwdActivity activity;
        switch (this.kind) {
            case 0:
                activity = this.activity;
                String verifyText = activity.verifyCodeInput.getText().toString();
                String passwordText = activity.newPasswordInput.getText().toString();
                String confirmText = activity.confirmPasswordInput.getText().toString();
                // Email mode needs the email, code, password and confirmation fields to be
                // non-empty. With all four filled, submit takes colorTitle and is enabled;
                // emptying any one gives it colorButtonDisabled and disables it.
                if (activity.loginType == LoginType.Email) {
                    if (!(TextUtils.isEmpty(activity.emailInput.getText().toString()) || TextUtils.isEmpty(verifyText) || TextUtils.isEmpty(passwordText) || TextUtils.isEmpty(confirmText))) {
                        activity.submitButton.setButtonColor(activity.colorTitle);
                        activity.submitButton.setEnabled(true);
                        return;
                    }
                    activity.submitButton.setButtonColor(activity.colorButtonDisabled);
                    activity.submitButton.setEnabled(false);
                } else if (activity.loginType == LoginType.Phone) {
                    if (!(TextUtils.isEmpty(activity.phoneInput.getText().toString()) || TextUtils.isEmpty(verifyText) || TextUtils.isEmpty(passwordText) || TextUtils.isEmpty(confirmText))) {
                        activity.submitButton.setButtonColor(activity.colorTitle);
                        activity.submitButton.setEnabled(true);
                        return;
                    }
                    activity.submitButton.setButtonColor(activity.colorButtonDisabled);
                    activity.submitButton.setEnabled(false);
                }
                // A login type other than Email or Phone leaves the button unchanged.
                return;
            case 1:
                activity = this.activity;
                // Any change hides the phone error, then the clear button is shown only for
                // non-empty text.
                activity.phoneErrorText.setVisibility(8);
                if (sequence.toString().isEmpty()) {
                    activity.clearPhoneButton.setVisibility(8);
                    return;
                } else {
                    activity.clearPhoneButton.setVisibility(0);
                    return;
                }
            case 2:
                activity = this.activity;
                // Editing the email field hides the same phoneErrorText used by the phone field.
                activity.phoneErrorText.setVisibility(8);
                if (sequence.toString().isEmpty()) {
                    activity.clearEmailButton.setVisibility(8);
                    return;
                } else {
                    activity.clearEmailButton.setVisibility(0);
                    return;
                }
            case 3:
                activity = this.activity;
                // Both password fields share passwordErrorText, and each one shows only its own
                // eye icon.
                activity.passwordErrorText.setVisibility(8);
                if (sequence.toString().isEmpty()) {
                    activity.toggleIconFirst.setVisibility(8);
                    return;
                } else {
                    activity.toggleIconFirst.setVisibility(0);
                    return;
                }
            default:
                activity = this.activity;
                activity.passwordErrorText.setVisibility(8);
                if (sequence.toString().isEmpty()) {
                    activity.toggleIconSecond.setVisibility(8);
                    return;
                } else {
                    activity.toggleIconSecond.setVisibility(0);
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (this.kind) {
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
        }
    }
}
