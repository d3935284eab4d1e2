/*
 * Adapts a VoiceTimerAction to VoidCallback; invoke runs the action once and returns
 * Unit.INSTANCE.
 */
package app.post2;

import com.garrevex.phonelive.R;
import functions.VoidCallback;
import app.media.AppUtils;
import kotlin.Unit;

public final class ToastThunk implements VoidCallback {

    public final VoiceTimerAction cb;

    public final int classId;

    public ToastThunk(VoiceTimerAction voiceTimerAction, int i) {
        this.classId = i;
        this.cb = voiceTimerAction;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.cb.invoke();
                return Unit.INSTANCE;
            case 1:
                this.cb.invoke();
                return Unit.INSTANCE;
            // Any classId other than 0 or 1 first shows the R.string.a_props_draw_not_interested
            // toast, then runs the action.
            default:
                AppUtils.showToastById(R.string.a_props_draw_not_interested);
                this.cb.invoke();
                return Unit.INSTANCE;
        }
    }
}
