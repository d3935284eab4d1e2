package app.ui.listeners;

import app.dynamic.dialog.CenteredDialog;
import app.media.LocalizedStrings;

import com.obrolix.main.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each second of the wallet connection countdown (ConnectManager.connectWallet): writes the
 * seconds left into the waiting dialog. Kind 0 is the wallet binding screen, 1 the security
 * centre, 2 the login screen, 3 the sign-up screen.
 */
public final class WalletRefreshAction implements Function1<Long, Unit> {
    public final CenteredDialog dialog;
    public final int kind;

    public WalletRefreshAction(CenteredDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Long secondsLeft) {
        this.dialog.setMessage(LocalizedStrings.getFormattedString(R.string.wallet_connect_waiting, secondsLeft));
        return Unit.INSTANCE;
    }
}
