// Stand-in for the wallet apps (MetaMask, imToken, TokenPocket) and the wallet-connection relay:
// answers a connection request with the address a test or the start command sets.
package wallet.standin;

import java.util.UUID;

/**
 * Stand-in for the wallet apps (MetaMask, imToken, TokenPocket) and the wallet-connection relay
 * (the app's renamed AppKit/Sign client), which no registry serves. A connection request is
 * answered on a background thread after {@link #answerDelayMillis}: approved with the address a
 * test or the start command set ({@link #approvedAddress}, or the system property
 * {@code wallet.standin.address}), declined when none is set.
 */
public final class WalletRelay {

    /** Receives the wallet's answer to one connection request. */
    public interface Listener {
        void onApproved(String address, String chainName);

        void onRejected();

        void onError(Throwable error);
    }

    /** The address the wallet approves; null makes it decline. */
    public static volatile String approvedAddress = System.getProperty("wallet.standin.address");

    /** The chain the approved account is on. */
    public static volatile String approvedChain = System.getProperty("wallet.standin.chain", "Ethereum");

    /** How long the wallet takes to answer. */
    public static volatile long answerDelayMillis = 500L;

    private WalletRelay() {
    }

    /**
     * Sends a connection request to the wallet app with package name {@code walletPackage} and
     * returns the request's pairing URI; the answer reaches {@code listener} on another thread.
     */
    public static String connect(String walletPackage, Listener listener) {
        final String uri = "wc:" + UUID.randomUUID() + "@2?relay-protocol=irn&wallet=" + walletPackage;
        Thread answer = new Thread(() -> {
            try {
                Thread.sleep(answerDelayMillis);
            } catch (InterruptedException e) {
                listener.onError(e);
                return;
            }
            String address = approvedAddress;
            if (address == null || address.isEmpty()) {
                listener.onRejected();
            } else {
                listener.onApproved(address, approvedChain);
                RelaySessions.approve(uri.substring(3, uri.indexOf('@')), address, "eip155:1");
            }
        }, "wallet-relay-standin");
        answer.setDaemon(true);
        answer.start();
        return uri;
    }
}
