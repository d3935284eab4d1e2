package app.ui.listeners;

import app.dynamic.dialog.CenteredDialog;
import app.media.AppUtils;

import com.obrolix.main.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An outcome of a wallet connection (ConnectManager.connectWallet) that ends it without an
 * account: closes the waiting dialog and says why. Kinds 0 to 3 are the wallet binding screen,
 * 4 to 7 the security centre, 8 to 11 the login screen, 12 to 15 the sign-up
 * screen, in connectWallet's order: the wallet app could not be opened, the
 * wallet declined, the request failed, no answer in time.
 */
public final class WalletPageAction implements Function0<Unit> {
    public final CenteredDialog dialog;
    public final int kind;

    public WalletPageAction(CenteredDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        this.dialog.dismissDialog(false, false);
        switch (this.kind % 4) {
            case 0:
                AppUtils.showToastResource(R.string.wallet_open_failed);
                break;
            case 1:
                AppUtils.showToastResource(R.string.wallet_connect_rejected);
                break;
            case 2:
                AppUtils.showToastResource(R.string.wallet_connect_failed);
                break;
            default:
                AppUtils.showToastResource(R.string.wallet_connect_timeout);
                break;
        }
        return Unit.INSTANCE;
    }
}
