package app.post2;

import app.player.PlayerManager;

/**
 * Runs the optional wrapped callback and then resets the player; both action values do the same
 * thing.
 */
public final class ResetCallback implements ff.a_2 {

    public final HomeAdapter owner;
    public final ff.a_2 callback;
    public final int action;

    public ResetCallback(HomeAdapter owner, ff.a_2 callback, int action) {
        this.action = action;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ff.a_2 voidCallback = this.callback;
                if (voidCallback != null) {
                    voidCallback.invoke();
                }
                // Reset happens after the callback so the callback still sees the player in its
                // prior state.
                PlayerManager.reset();
                return null;
            default:
                ff.a_2 voidCallback2 = this.callback;
                if (voidCallback2 != null) {
                    voidCallback2.invoke();
                }
                PlayerManager.reset();
                return null;
        }
    }
}
