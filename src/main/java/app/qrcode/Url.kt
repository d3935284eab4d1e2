/*
 * Wraps a single URL string in a value type.
 */
package app.qrcode

data class Url(val url: String)
