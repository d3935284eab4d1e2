/*
 * Asks the balance service for an address's balance on a chain and pairs it with the given token
 * info. Any failure is logged and the method returns null instead of throwing.
 */
package app.wallet

import model.BalanceValue
import app.walletconnect.session.TokenInfo
import com.valtatix.appkit.data.json_rpc.balance.BalanceRequest
import com.valtatix.appkit.data.network.BalanceService
import com.valtatix.foundation.util.Logger

class BalanceFetcher(
    private val balanceService: BalanceService,
    private val logger: Logger
) {

    suspend fun fetchBalance(tokenInfo: TokenInfo, chainId: String, address: String): BalanceValue? {
        return try {
            // A null response body makes !! throw, which the catch below turns into null.
            val result = balanceService.getBalance(chainId, BalanceRequest(address)).body()!!

            val balance = result.result
            if (balance == null) {
                // The error message falls back to a fixed text when the response has no error
                // message.
                val errorMessage = result.error?.message ?: "Invalid balance response"
                throw Throwable(errorMessage)
            }

            BalanceValue(tokenInfo, balance)
        } catch (e: Throwable) {
            logger.error(e)
            null
        }
    }
}
