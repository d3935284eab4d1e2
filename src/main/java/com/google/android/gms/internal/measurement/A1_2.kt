package com.google.android.gms.internal.measurement

/** The app's helpers that the shrinker moved into this package. */
object A1_2 {
    /** Writes [value] into [bytes] at [offset] as eight little-endian bytes. */
    @JvmStatic
    fun W(value: Long, bytes: ByteArray, offset: Int) {
        for (i in 0 until 8) {
            bytes[offset + i] = (value ushr (8 * i)).toByte()
        }
    }
}
