/*
 * Pairs a namespace key with a Namespace.Proposal built from its lists; the private companion
 * keeps one shared instance.
 */
package app.namespace

import com.valtatix.android.internal.common.model.Namespace

internal class ProposalNamespaceBuilder() :
  Function4<String, List<String>?, List<String>, List<String>, Pair<String, Namespace.Proposal>> {
  override fun invoke(key: String, chains: List<String>?, methods: List<String>, events: List<String>): Pair<String, Namespace.Proposal> {
    // Proposal receives methods first, then the nullable chains, then events, which differs from
    // the order of invoke's parameters.
    val proposal = Namespace.Proposal(methods, chains, events)
    return Pair(key, proposal)
  }

  private companion object {
    val instance = ProposalNamespaceBuilder()
  }
}
