/*
 * Maps a key and its chain, method and event lists to a Pair of that key and a Namespace.Proposal;
 * the companion holds one instance.
 */
package app.namespace

import com.valtatix.android.internal.common.model.Namespace

internal class ProposalNamespaceBuilderAlt() :
  Function4<String, List<String>?, List<String>, List<String>, Pair<String, Namespace.Proposal>> {
  override fun invoke(key: String, chains: List<String>?, methods: List<String>, events: List<String>): Pair<String, Namespace.Proposal> {
    // The arguments are reordered to methods, chains, events, and a null chains list is passed to
    // Proposal as it is.
    val proposal = Namespace.Proposal(methods, chains, events)
    return Pair(key, proposal)
  }

  private companion object {
    val instance = ProposalNamespaceBuilderAlt()
  }
}
