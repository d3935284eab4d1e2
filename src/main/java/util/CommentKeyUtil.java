package util;

import cache.CacheKeys;

/** The comment draft key of the post detail screen (= CacheKeys.build, which the comment panel uses). */
public final class CommentKeyUtil {
    private CommentKeyUtil() {
    }

    public static String buildKey(String postId, String uid, String commentId, String replyId) {
        return CacheKeys.build(postId, uid, commentId, replyId);
    }
}
