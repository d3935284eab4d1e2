package app.util

/**
 * A wallet address shortened for display: the first six and the last four characters around
 * "...", e.g. 0x1234...abcd; shorter texts are returned as they are.
 */
fun String?.maskAddress(): String {
    val address = this ?: return ""
    if (address.length <= 10) {
        return address
    }
    return address.substring(0, 6) + "..." + address.substring(address.length - 4)
}
