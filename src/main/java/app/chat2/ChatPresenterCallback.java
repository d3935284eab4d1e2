/*
 * Adapts two-argument callbacks to BaseChatActivity, and kind chooses how the pair is read. Kind 0
 * updates the voice-record indicator from a count and a flag. Kind 1 scrolls the message list to
 * the bottom when its flag is set. Any other kind may switch the action view to its keyboard icon
 * and then runs a short animation.
 */
package app.chat2;

import android.animation.ValueAnimator;

import com.garrevex.phonelive.view.RecordVoiceIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import listeners.ListenerAdapter;
import scrolling.ScrollHelper;

public final class ChatPresenterCallback implements Function2 {
    public final int kind;
    public final BaseChatActivity presenter;

    public ChatPresenterCallback(BaseChatActivity baseChatActivity, int i) {
        this.kind = i;
        this.presenter = baseChatActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        BaseChatActivity baseChatActivity = this.presenter;
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                RecordVoiceIndicator recordIndicator = baseChatActivity.getRecordIndicator();
                // State 4 is sticky and stays 4 whatever the flag is. From any other state a true
                // flag gives 3 and a false flag gives 4; for example, state 3 with false becomes
                // 4.
                recordIndicator.state = recordIndicator.state != 4 && booleanValue ? 3 : 4;
                recordIndicator.count = intValue;
                // refreshState runs after both fields are set, so it sees the new state and count
                // together.
                recordIndicator.refreshState();
                return unit;
            case 1:
                // Only the second argument is read; the first is ignored.
                if (((Boolean) obj2).booleanValue()) {
                    ScrollHelper.scrollToBottom(baseChatActivity.getMessageList());
                }
                return unit;
            default:
                // The first argument decides whether the keyboard icon is shown; the second is
                // unboxed as an Integer and then discarded.
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                ((Integer) obj2).intValue();
                if (booleanValue3) {
                    baseChatActivity.getActionView().showKeyboardIcon();
                }
                baseChatActivity.getClass();
                // Animates a float from 0 to 1 over 200 ms and hands each frame to the listener
                // built from the activity. It runs whether or not the keyboard icon was shown.
                ValueAnimator iconStateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200L);
                iconStateAnimator.addUpdateListener(new ListenerAdapter(8, baseChatActivity));
                iconStateAnimator.start();
                return unit;
        }
    }
}
