package app.wallet

import app.walletconnect.session.TokenInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valtatix.android.internal.common.model.ProjectId
import com.valtatix.appkit.data.network.BalanceService
import com.valtatix.appkit.data.network.BlockchainService
import com.valtatix.foundation.util.Logger
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import model.BalanceValue
import model.IdentityValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import wallet.standin.BlockchainApi

/**
 * The balance and identity of addresses, fetched through the library's Retrofit services
 * from the blockchain API stand-in; a chain the API refuses gives no balance (logged), and an
 * address without a name fails with the API's message.
 */
class BalanceIdentityFetcherTest {
    private val first = "0x52908400098527886E0F7030069857D2E4169E81"
    private val second = "0xAb5801a7D398351b8bE11C439e05C5B3259aeC9B"

    private val retrofit = Retrofit.Builder()
        .baseUrl(BlockchainApi.start())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()

    @Test
    fun fetchesBalancesAndNames() = runBlocking {
        // Keys are stored lowercased, while the fetch calls below pass the mixed-case form of the
        // address.
        BlockchainApi.balances["eip155:1"] = mapOf(first.lowercase() to BigInteger("1500000000000000000"))
        BlockchainApi.names[first.lowercase()] = arrayOf("alice.eth", "https://example.org/alice.png")
        val errors = ArrayList<String?>()
        // The logger only records each error's message, so the test can check what the fetcher
        // logged.
        val balances = BalanceFetcher(retrofit.create(BalanceService::class.java), object : Logger {
            override fun error(throwable: Throwable) { errors.add(throwable.message) }
        })
        val ether = TokenInfo("Ether", "ETH")
        // The stored 1500000000000000000 comes back as the hex string 0x14d1120d7b160000.
        assertEquals(BalanceValue(ether, "0x14d1120d7b160000"), balances.fetchBalance(ether, "eip155:1", first))
        // An address with no entry on a known chain yields "0x0", not null.
        assertEquals(BalanceValue(ether, "0x0"), balances.fetchBalance(ether, "eip155:1", second))
        // A chain the API refuses gives null, and exactly one logged error carrying the API's
        // message.
        assertNull(balances.fetchBalance(ether, "eip155:999", first))
        assertEquals(listOf("unsupported chain eip155:999"), errors)

        val identities = IdentityFetcher(retrofit.create(BlockchainService::class.java), ProjectId("obrolix"))
        assertEquals(IdentityValue("alice.eth", "https://example.org/alice.png"), identities.fetchIdentity("eip155:1", first))
        // runCatching keeps the failure as a value so its message can be compared.
        val failure = runCatching { identities.fetchIdentity("eip155:1", second) }.exceptionOrNull()
        assertEquals("no identity for this address", failure?.message)
    }
}
