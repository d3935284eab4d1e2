package app.rpc;

import java.util.List;

/**
 * Fixed list of two RPC method names.
 */
public abstract class MethodWhitelist {
    public static final List methods = Se.r_2.W(new String[]{"eth_sendTransaction", "eth_signTransaction"});
}
