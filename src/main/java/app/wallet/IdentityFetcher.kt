/*
 * Looks up the name and avatar for an address on a chain, sending the project id with the request.
 * It returns them on success and throws otherwise.
 */
package app.wallet

import model.IdentityValue
import com.valtatix.android.internal.common.model.ProjectId
import com.valtatix.appkit.data.network.BlockchainService

class IdentityFetcher(
    private val blockchainService: BlockchainService,
    private val projectId: ProjectId
) {

    suspend fun fetchIdentity(chainId: String, address: String): IdentityValue {
        val result = blockchainService.getIdentity(chainId, address, projectId.value)

        // A successful response with an empty body also falls through to the throw.
        if (result.isSuccessful) {
            val identity = result.body()
            if (identity != null) {
                return IdentityValue(identity.name, identity.avatar)
            }
        }

        // The Throwable's message is the error body text, or null when there is no error body.
        throw Throwable(result.errorBody()?.string())
    }
}
