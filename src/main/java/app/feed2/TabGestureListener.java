/*
 * Touch listener that forwards every touch event to a GestureDetector and reports it as consumed.
 */
package app.feed2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TabGestureListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final int kind;

    public TabGestureListener(GestureDetector gestureDetector, int i) {
        this.kind = i;
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every kind behaves the same. The event goes to the detector and true is returned, so the
        // view treats the touch as handled whatever the detector's own result was.
        switch (this.kind) {
            case 0:
                this.detector.onTouchEvent(motionEvent);
                return true;
            case 1:
                this.detector.onTouchEvent(motionEvent);
                return true;
            case 2:
                this.detector.onTouchEvent(motionEvent);
                return true;
            case 3:
                this.detector.onTouchEvent(motionEvent);
                return true;
            default:
                this.detector.onTouchEvent(motionEvent);
                return true;
        }
    }
}
