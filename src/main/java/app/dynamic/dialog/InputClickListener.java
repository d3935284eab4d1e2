/*
 * Handles the controls of a TopicListFragment sheet whose binding is an InputSheetBinding, with
 * kind choosing the action. Every branch runs only when AppUtils.canTriggerNow() returns true.
 * Kinds 0 and 1 dismiss the sheet. Kind 2 reloads the list unless the text field is empty. Any
 * other kind clears the field and then reloads the list.
 */
package app.dynamic.dialog;

import android.view.View;

import com.obrolix.main.R;

import app.binding.InputSheetBinding;
import app.dialogs.BaseSheetFragment;
import app.media.AppUtils;
import app.media.LocalizedStrings;

public final class InputClickListener implements View.OnClickListener {
    public final int kind;
    public final TopicListFragment host;

    public InputClickListener(TopicListFragment topicListFragment, int kind) {
        this.kind = kind;
        this.host = topicListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    this.host.dismiss();
                    return;
                }
                return;
            case 1:
                if (AppUtils.canTriggerNow()) {
                    this.host.dismiss();
                    return;
                }
                return;
            case 2:
                if (AppUtils.canTriggerNow()) {
                    BaseSheetFragment sheetFragment = this.host;
                    // The host is used as a BaseSheetFragment and its binding is cast to
                    // InputSheetBinding, so a binding of another type would throw
                    // ClassCastException.
                    String query = ((InputSheetBinding) sheetFragment.getBinding()).editText.getText().toString();
                    // Example: an empty field shows the toast and returns without touching the
                    // list, while "abc" calls initData(). Text made only of spaces counts as
                    // non-empty.
                    if (query.length() == 0) {
                        AppUtils.showToast(LocalizedStrings.getString(R.string.key_add_evm_wallet));
                        return;
                    } else {
                        ((InputSheetBinding) sheetFragment.getBinding()).listView.initData();
                        return;
                    }
                }
                return;
            default:
                if (AppUtils.canTriggerNow()) {
                    BaseSheetFragment sheetFragment2 = this.host;
                    ((InputSheetBinding) sheetFragment2.getBinding()).editText.setText(null);
                    ((InputSheetBinding) sheetFragment2.getBinding()).listView.initData();
                    return;
                }
                return;
        }
    }
}
