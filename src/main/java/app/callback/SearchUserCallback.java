package app.callback;

/**
 * Told when a row of a search or picker list is tapped (a post, user or topic).
 */
public interface SearchUserCallback {
    void onItemClick(Object obj);

    /** A comment row was tapped. */
    default void onCommentClick(Object comment) {
        onItemClick(comment);
    }

    /** A post row was tapped. */
    default void onPostClicked(Object post) {
        onItemClick(post);
    }

    /** A user row was chosen (the follow list's name for the tap). */
    default void onUserSelected(Object obj) {
    }
}
