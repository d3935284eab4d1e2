package com.obrolix.common.bean;

/**
 * Which list the post pager or a post list shows.
 */
public enum PostPreDataType {
    SinglePost,
    GuessYourLikePost,
    ChatPost,
    TopicPost,
    UserPost
}
