/*
 * Maps an index and a Wallet to the wallet's id, ignoring the index. ID_SELECTOR is one shared
 * instance of arity 2.
 */
package compose.lambda

import com.valtatix.android.internal.common.modal.data.model.Wallet
import kotlin.jvm.internal.Lambda

class WalletIdSelector(arity: Int) : Lambda<String>(arity), (Int, Wallet) -> String
{
    override fun invoke(p1: Int, wallet: Wallet): String
    {
        return wallet.id
    }
    companion object
    {
        @JvmField
        val ID_SELECTOR = WalletIdSelector(2)
    }
}
