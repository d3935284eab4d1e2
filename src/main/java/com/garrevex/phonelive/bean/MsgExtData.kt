/*
 * Marker interface implemented by the message extension payload classes.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
interface MsgExtData
