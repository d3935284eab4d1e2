/*
 * Screens wallet RPC requests against a fixed list of methods and, for eth_sendTransaction only,
 * takes one field from the first transaction in the params. A static helper reads the first
 * signature out of an encoded transaction.
 */
package wallet.rpc

import base58.Base58Codec
import base64.Base64Decoder
import com.valtatix.sign.engine.model.tvf.EthSendTransaction
import com.squareup.moshi.Moshi
import model.ParsedRequest

class RpcRequestParser(@JvmField val moshi: Moshi) {

    fun parseRequest(rpcMethod: String, rpcParams: String, chainId: String): ParsedRequest? {
        val allowedMethods = listOf("eth_sendTransaction", "eth_sendRawTransaction") +
                listOf("solana_signTransaction", "solana_signAndSendTransaction", "solana_signAllTransactions") +
                listOf("wallet_sendCalls")

        // Any other method gives null, so callers can treat null as unsupported.
        if (rpcMethod !in allowedMethods) return null

        val txData: String? = if (rpcMethod == "eth_sendTransaction") {
            // runCatching turns malformed JSON into null instead of an exception. An empty array,
            // or a first entry whose c equals "0x", also gives null, and every other allowed
            // method leaves txData null as well.
            runCatching {
                moshi.adapter(Array<EthSendTransaction>::class.java)
                    .fromJson(rpcParams)
                    ?.firstOrNull()
                    ?.takeIf { it.c != "0x" }
                    ?.b
            }.getOrNull()
        } else null

        return ParsedRequest(
            listOf(rpcMethod),
            txData?.let { listOf(it) },
            chainId
        )
    }

    companion object {
        // The first signature is the 64 bytes after the one-byte signature count
        @JvmStatic
        fun extractSignature(txBase64: String): String {
            // Base64 is tried first, and the input is decoded as Base58 only if that throws. A
            // Base58 failure propagates to the caller.
            val bytes = try {
                Base64Decoder.decode(txBase64)
            } catch (e: Exception) {
                Base58Codec.decode(txBase64)
            }
            require(bytes.size != 0) { "Transaction buffer is empty" }
            // Masking with 0xFF reads the count as unsigned, so a first byte of 0x80 counts as 128
            // rather than a negative number.
            val numSigs = bytes[0].toInt() and 0xFF
            // Only a non-zero count and a length of at least 65 bytes are checked. For example, a
            // 70-byte buffer starting with 2 returns bytes 1 to 64 encoded in Base58.
            require(numSigs > 0 && bytes.size >= 65) { "No signatures found in transaction" }
            return Base58Codec.encode(bytes.copyOfRange(1, 65))
        }
    }
}
