/*
 * Deferred action for one row of ChooseFriendsAdapter: kind 0 refreshes the row, and any other
 * kind calls checkItem with the "checkChange" payload.
 */
package app.conversation2;

public final class ConversationRunnable implements Runnable {
    public final int kind;
    public final ChooseFriendsAdapter adapter;
    public final int position;

    /**
     * The kind comes last in the argument list, after the position.
     */
    public ConversationRunnable(ChooseFriendsAdapter adapter, int position, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.adapter.refreshItem(this.position);
                break;
            default:
                this.adapter.checkItem(this.position, "checkChange");
                break;
        }
    }
}
