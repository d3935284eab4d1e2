/*
 * Feeds RpcRequestParser raw method, params and chain strings and checks the parsed calls, then
 * decodes a Solana signature from a built transaction.
 */
package wallet.rpc

import base58.Base58Codec
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Base64

/** Allowed methods parse (contract address only for a call with data); Solana signature extracted. */
class RpcRequestParserTest {
    private val parser = RpcRequestParser(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

    @Test
    fun parsesAllowedMethodsAndSolanaSignature() {
        // The call has non-empty data, so its "to" address is reported as a contract.
        val call = parser.parseRequest("eth_sendTransaction", """[{"from":"0xa","to":"0xc0de","data":"0x1234"}]""", "eip155:1")!!
        assertEquals(listOf("eth_sendTransaction"), call.rpcMethods)
        assertEquals(listOf("0xc0de"), call.contractAddresses)
        assertEquals("eip155:1", call.chainId)
        // Data "0x" is empty, so no contract address is reported.
        assertNull(parser.parseRequest("eth_sendTransaction", """[{"from":"0xa","to":"0xb","data":"0x"}]""", "eip155:1")!!.contractAddresses)
        assertNull(parser.parseRequest("solana_signTransaction", "{}", "solana:1")!!.contractAddresses)
        // A method that is not allowed gives null rather than a call.
        assertNull(parser.parseRequest("personal_sign", "[]", "eip155:1"))

        val signature = ByteArray(64) { (it + 1).toByte() }
        // The test places the 64-byte signature after one leading byte and before ten trailing
        // bytes.
        val tx = byteArrayOf(1) + signature + ByteArray(10)
        assertEquals(Base58Codec.encode(signature), RpcRequestParser.extractSignature(Base64.getEncoder().encodeToString(tx)))
        assertEquals(signature.toList(), Base58Codec.decode(Base58Codec.encode(signature)).toList())
    }
}
