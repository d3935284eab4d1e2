/*
 * Carries a place's text and its longitude and latitude as message extension data.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class LocationMsgExt(
    val title: String,
    val details: String,
    val lng: Double,
    val lat: Double
) : MsgExtData
