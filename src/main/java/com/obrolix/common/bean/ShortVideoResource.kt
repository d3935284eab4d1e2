package com.obrolix.common.bean

/**
 * Which list the short-video player continues (passed by name as "shortVideoResourceName").
 */
enum class ShortVideoResource {
    Hot,
    NewHot,
    Follow,
    Search,
    UserPost,
    SelfLikePost,
    Topic,
    GuessLike,
    Chat,
    None
}
