package app.callback;

/**
 * Told when a row of a search or picker list is tapped (a post, user or topic).
 */
public interface SearchUserCallback {
    void onItemClick(Object obj);
}
