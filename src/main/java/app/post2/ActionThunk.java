/*
 * Adapts a VoiceTimerAction to the VoidCallback interface: invoke runs the wrapped action once and
 * returns Unit.INSTANCE, whatever classId holds.
 */
package app.post2;

import functions.VoidCallback;
import kotlin.Unit;

public final class ActionThunk implements VoidCallback {

    public final VoiceTimerAction cb;

    /**
     * Selects a switch branch, though each branch makes the same call.
     */
    public final int classId;

    public ActionThunk(VoiceTimerAction voiceTimerAction, int i) {
        this.classId = i;
        this.cb = voiceTimerAction;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.cb.invoke();
                return Unit.INSTANCE;
            default:
                this.cb.invoke();
                return Unit.INSTANCE;
        }
    }
}
