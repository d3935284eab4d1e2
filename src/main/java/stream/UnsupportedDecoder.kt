/*
 * Decoder for unsupported content encodings: every call throws, naming the encoding it was given.
 */
package stream

import java.io.InputStream

internal object UnsupportedDecoder : ((InputStream, String) -> InputStream) {
    override fun invoke(inputStream: InputStream, encoding: String): InputStream {
        throw UnsupportedOperationException("Decoding $encoding is not supported. Expected one of gzip, deflate, identity.")
    }
}
