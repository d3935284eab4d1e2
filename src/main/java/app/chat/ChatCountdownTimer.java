/*
 * Runs the one-minute voice recording countdown for a ChatActionView and ticks once a second. Each
 * tick writes secondsLeft into the view and its recordTime label. In the last ten seconds it also
 * passes the remaining count and the view's inCancelArea flag to recordTimeCountDownListener. On
 * finish it stops recording, resets the display and notifies both listeners.
 */
package app.chat;

import android.os.CountDownTimer;

import app.media.LocalizedStrings;

import com.garrevex.phonelive.R;
import com.garrevex.phonelive.view.ChatActionView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatCountdownTimer extends CountDownTimer {
    public final ChatActionView view;

    public ChatCountdownTimer(ChatActionView chatActionView) {
        // The timer runs 60000 ms in total with a tick every 1000 ms, matching the 60 used in
        // onFinish and the 59 and 60 used in onTick.
        super(60000L, 1000L);
        this.view = chatActionView;
    }

    @Override
    public final void onFinish() {
        this.view.stopRecording();
        ChatActionView chatActionView = this.view;
        chatActionView.secondsLeft = 60;
        chatActionView.getBinding().recordTime.setText(this.view.secondsLeft + " s");
        Function2 function2 = this.view.recordTimeCountDownListener;
        if (function2 != null) {
            function2.invoke(0, Boolean.valueOf(this.view.inCancelArea));
        }
        // -1 is the ARGB int for opaque white.
        this.view.getBinding().tvRecordTime.setTextColor(-1);
        this.view.getBinding().tvRecordTime.setText(LocalizedStrings.getString(R.string.record_voice_btn_tip));
        this.view.getBinding().recordIcon.setBackgroundResource(this.view.inCancelArea ? R.drawable.x_dp_voice_cancel_circle : R.drawable.x_dp_voice_record_circle);
        Function1 callback = this.view.recordMaxListener;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(this.view.inCancelArea));
        }
    }

    @Override
    public final void onTick(long j) {
        // Elapsed whole seconds of the 60 second recording window.
        int i = 59 - ((int) (j / 1000));
        ChatActionView chatActionView = this.view;
        chatActionView.secondsLeft = i;
        // A j of 60000 or more gives i of -1, which is clamped to 0.
        if (i < 0) {
            chatActionView.secondsLeft = 0;
        }
        chatActionView.getBinding().recordTime.setText(this.view.secondsLeft + " s");
        // i2 is the number of seconds still left. For example, j of 5000 gives secondsLeft 54 and
        // i2 6, so the icon swaps and the listener gets 6. A j of 45000 gives i2 46, and nothing
        // more happens.
        int i2 = 60 - this.view.secondsLeft;
        if (i2 <= 10) {
            this.view.getBinding().recordIcon.setBackgroundResource(this.view.inCancelArea ? R.drawable.x_dp_voice_cancel_circle_fl : R.drawable.x_dp_voice_record_circle);
            Function2 function2 = this.view.recordTimeCountDownListener;
            if (function2 != null) {
                function2.invoke(Integer.valueOf(i2), Boolean.valueOf(this.view.inCancelArea));
            }
        }
    }
}
