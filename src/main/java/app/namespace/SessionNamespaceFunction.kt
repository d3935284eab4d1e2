/*
 * Builds a Pair keyed by protocol that holds a Namespace.Session made from the chain, account,
 * method and event lists.
 */
package app.namespace

import com.valtatix.android.internal.common.model.Namespace

internal class SessionNamespaceFunction(
  private val sink: LongClickListener
) : Function6<Long, String, List<String>?, List<String>, List<String>, List<String>, Pair<String, Namespace.Session>> {
  override fun invoke(delay: Long, protocol: String, chains: List<String>?, accounts: List<String>, methods: List<String>, events: List<String>): Pair<String, Namespace.Session> {
    // The lists are passed in invoke's order; chains may be null and is passed through as it is.
    val session = Namespace.Session(chains, accounts, methods, events)
    return Pair(protocol, session)
  }
}
