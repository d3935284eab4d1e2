/*
 * Holds a single BaseChatActivity reference, set once in the constructor and never changed.
 */
package app.chat2;

public final class PresenterHolder {
    public final BaseChatActivity presenter;

    public PresenterHolder(BaseChatActivity baseChatActivity) {
        this.presenter = baseChatActivity;
    }
}
