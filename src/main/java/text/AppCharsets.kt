package text

import java.nio.charset.Charset

/** The charset the app decodes its pushed payloads with. */
object AppCharsets {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
