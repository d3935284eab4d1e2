package app.shortvideo

import com.obrolix.common.bean.VODAccessInfo

/** Receives the video cloud access keys that the app backend hands out for an upload or a play. */
typealias VodAccessCallback = (VODAccessInfo) -> Unit
