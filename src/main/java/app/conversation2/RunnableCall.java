/*
 * Runnable that calls ChooseFriendsAdapter.refresh(); kind 0 and every other kind make the same
 * call, so kind does not change what runs.
 */
package app.conversation2;

public final class RunnableCall implements Runnable {
    public final int kind;
    public final ChooseFriendsAdapter adapter;

    public RunnableCall(ChooseFriendsAdapter adapter, int i) {
        this.kind = i;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.adapter.refresh();
                break;
            default:
                this.adapter.refresh();
                break;
        }
    }
}
