/*
 * Handles the rows of a ChooseWalletSheet, with kind choosing either a close action or one of
 * three wallet apps. Kind 0 just dismisses the sheet. Kinds 1 and 2, and any other value, each ask
 * PackageChecker whether a fixed package name is installed. If it is, the matching wallet
 * singleton goes to the sheet's onWalletChosen callback, when one is set, and the sheet closes.
 * Otherwise a toast asks for that app and the sheet stays open. Every branch runs only when
 * AppUtils.canTriggerNow() returns true.
 */
package app.dynamic.dialog;

import android.view.View;

import app.device.PackageChecker;
import app.task.coroutine.ImTokenWallet;
import app.task.coroutine.MetaMaskWallet;
import app.task.coroutine.MyTokenPocketWallet;
import app.media.AppUtils;
import com.obrolix.main.R;
import functions.Callback;

public final class WalletLaunchClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseWalletSheet target;

    public WalletLaunchClickListener(ChooseWalletSheet walletDialog, int kind) {
        this.kind = kind;
        this.target = walletDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    this.target.dismiss();
                    return;
                }
                return;
            case 1:
                if (AppUtils.canTriggerNow()) {
                    ChooseWalletSheet chooseWalletSheet = this.target;
                    // Example: with the package absent, no callback fires, the sheet stays open,
                    // and only this branch's toast resource is shown.
                    if (PackageChecker.isInstalled(chooseWalletSheet.getContext(), "io.metamask")) {
                        // The callback is fetched through the getter at click time. A null value
                        // skips the notification, but the sheet still closes.
                        Callback callback = chooseWalletSheet.getOnWalletChosen();
                        if (callback != null) {
                            callback.invoke(MetaMaskWallet.INSTANCE);
                        }
                        // Dismissal comes after the callback, so the chosen wallet is delivered
                        // before the sheet closes.
                        chooseWalletSheet.dismiss();
                        return;
                    }
                    AppUtils.showToastResource(R.string.need_metamask);
                    return;
                }
                return;
            case 2:
                if (AppUtils.canTriggerNow()) {
                    ChooseWalletSheet chooseWalletSheet2 = this.target;
                    if (PackageChecker.isInstalled(chooseWalletSheet2.getContext(), "im.token.app")) {
                        Callback callback2 = chooseWalletSheet2.getOnWalletChosen();
                        if (callback2 != null) {
                            callback2.invoke(ImTokenWallet.INSTANCE);
                        }
                        chooseWalletSheet2.dismiss();
                        return;
                    }
                    AppUtils.showToastResource(R.string.need_imtoken);
                    return;
                }
                return;
            default:
                if (AppUtils.canTriggerNow()) {
                    ChooseWalletSheet chooseWalletSheet3 = this.target;
                    if (PackageChecker.isInstalled(chooseWalletSheet3.getContext(), "vip.mytokenpocket")) {
                        Callback callback3 = chooseWalletSheet3.getOnWalletChosen();
                        if (callback3 != null) {
                            callback3.invoke(MyTokenPocketWallet.INSTANCE);
                        }
                        chooseWalletSheet3.dismiss();
                        return;
                    }
                    AppUtils.showToastResource(R.string.need_mytokenpocket);
                    return;
                }
                return;
        }
    }
}
