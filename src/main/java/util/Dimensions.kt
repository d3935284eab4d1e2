package util

import app.media.DensityUtils

/** This many dp in whole pixels of the screen. */
fun Int.dipToPxInt(): Int = DensityUtils.dipToPxInt(this)
