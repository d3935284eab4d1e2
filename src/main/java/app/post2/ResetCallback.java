/*
 * A Kotlin Function0 that first runs an optional wrapped callback, then calls
 * PlayerManager.reset() and returns null. Both action codes do the same.
 */
package app.post2;

import app.player.PlayerManager;

public final class ResetCallback implements kotlin.jvm.functions.Function0 {

    public final HomeAdapter owner;
    public final kotlin.jvm.functions.Function0 callback;
    public final int action;

    public ResetCallback(HomeAdapter owner, kotlin.jvm.functions.Function0 callback, int action) {
        this.action = action;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                kotlin.jvm.functions.Function0 voidCallback = this.callback;
                // A null wrapped callback is skipped, but the player is still reset.
                if (voidCallback != null) {
                    voidCallback.invoke();
                }
                // The reset always runs after the wrapped callback, whether or not one was given.
                PlayerManager.reset();
                return null;
            default:
                kotlin.jvm.functions.Function0 voidCallback2 = this.callback;
                if (voidCallback2 != null) {
                    voidCallback2.invoke();
                }
                PlayerManager.reset();
                return null;
        }
    }
}
