/*
 * Click handler for ResetPwdActivity, chosen by action. Actions 0 and 1 switch the login type
 * between the Phone and Email tabs. Action 2 toggles whether the new-password field shows its
 * text, and every other value does the same for the confirm field. Each toggle also swaps that
 * field's eye icon to match.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.obrolix.main.activity.ResetPwdActivity;

public final class ResetPwdClickListener implements View.OnClickListener {
    public final int action;

    public final ResetPwdActivity activity;

    public ResetPwdClickListener(ResetPwdActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ResetPwdActivity activity = this.activity;
                LoginType current = activity.loginType;
                LoginType phone = LoginType.Phone;
                // Clicking the tab that is already selected does nothing, so updateTabState() runs
                // only on a real change.
                if (current != phone) {
                    activity.loginType = phone;
                    activity.updateTabState();
                }
                break;
            case 1:
                activity = this.activity;
                current = activity.loginType;
                LoginType email = LoginType.Email;
                if (current != email) {
                    activity.loginType = email;
                    activity.updateTabState();
                }
                break;
            case 2:
                activity = this.activity;
                // A field masked by PasswordTransformationMethod becomes visible, and anything
                // else becomes masked. The icon resource follows the new state.
                if (activity.newPasswordInput.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activity.toggleIconFirst.setImageResource(2131231246);
                } else {
                    activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    activity.toggleIconFirst.setImageResource(2131231244);
                }
                EditText input = activity.newPasswordInput;
                // After the swap the cursor is placed at the end of the text; for example, after
                // the eighth character of an eight-character password.
                input.setSelection(input.getText().length());
                break;
            // Any action other than 0, 1 or 2 acts on the confirm field and its second icon,
            // mirroring action 2.
            default:
                activity = this.activity;
                if (activity.confirmPasswordInput.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activity.toggleIconSecond.setImageResource(2131231246);
                } else {
                    activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    activity.toggleIconSecond.setImageResource(2131231244);
                }
                input = activity.confirmPasswordInput;
                input.setSelection(input.getText().length());
        }
    }

}
