/*
 * Builds a Pair of a namespace key and a Namespace.Session from nullable chains plus the account,
 * method and event lists; the private companion holds one shared instance.
 */
package app.namespace

import com.valtatix.android.internal.common.model.Namespace

internal class SessionNamespaceBuilder() : Function5<String, List<String>?, List<String>, List<String>, List<String>, Pair<String, Namespace.Session>> {
  override fun invoke(
    key: String,
    chains: List<String>?,
    accounts: List<String>,
    methods: List<String>,
    events: List<String>
  ): Pair<String, Namespace.Session> {
    // Unlike the Proposal builders, the Session arguments follow invoke's own order exactly.
    val session = Namespace.Session(chains, accounts, methods, events)
    return Pair(key, session)
  }

  private companion object {
    val instance = SessionNamespaceBuilder()
  }
}
