package com.obrolix.common.bean

/** The video cloud access keys the backend hands out for an upload (VodUploader) or a play. */
class VODAccessInfo(
    val accessKey: String?,
    val secretKey: String?,
    val token: String?,
    val spaceName: String? = null
)
