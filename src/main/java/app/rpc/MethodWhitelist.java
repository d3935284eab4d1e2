/*
 * Read-only list of the two transaction method names given below.
 */
package app.rpc;

import java.util.List;

public abstract class MethodWhitelist {
    public static final List methods = kotlin.collections.CollectionsKt.listOf(new String[]{"eth_sendTransaction", "eth_signTransaction"});
}
