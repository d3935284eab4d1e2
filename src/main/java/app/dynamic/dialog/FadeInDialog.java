/*
 * Full-screen dialog that fades in over 150 ms, driven by a 0-to-1 ValueAnimator with an
 * accelerate-decelerate curve. The animator, the root container and the logo view live in public
 * fields. Two FadeListener instances built with this dialog receive the animator's per-frame
 * updates and its lifecycle events. The close icon dismisses the dialog, and onDestroyView cancels
 * the animator before the views are torn down.
 */
package app.dynamic.dialog;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.obrolix.main.R;

import app.adapters.ListenerAdapter;
import app.animation.FadeListener;
import app.dialogs.BaseDialogFragment;

public class FadeInDialog extends BaseDialogFragment implements View.OnClickListener {
    public ValueAnimator fadeAnimator;
    public ImageView logoView;
    public View rootView;

    @Override
    public final void onViewCreated() {
        this.viewCreated = true;
        this.rootView = this.contentView.findViewById(R.id.fl_container);
        findViewByIdInContent(R.id.ivClose).setOnClickListener(this);
        this.logoView = (ImageView) findViewByIdInContent(R.id.logoView);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.fadeAnimator = ofFloat;
        ofFloat.setDuration(150L);
        this.fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // FadeListener kind 4 is registered for every frame's animated value. Kind 6 is registered
        // for the animator's lifecycle callbacks.
        this.fadeAnimator.addUpdateListener(new FadeListener(4, this));
        this.fadeAnimator.addListener(new FadeListener(6, this));
        this.fadeAnimator.start();
    }

    @Override
    public final void onDestroyView() {
        ValueAnimator valueAnimator = this.fadeAnimator;
        if (valueAnimator != null) {
            // Cancelling here stops further update callbacks from reaching listeners that hold
            // this dialog once its views are destroyed.
            valueAnimator.cancel();
        }
        this.context = null;
        super.onDestroyView();
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_fade_in;
    }

    @Override
    public final int getThemeResId() {
        return R.style.BaseDialogFull;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ivClose) {
            dismissSafely(false, false);
        }
    }

    @Override
    public final void configureWindow(Window window) {
        // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which lets the
        // content draw under the status bar. Integer.MIN_VALUE is
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.getDecorView().setSystemUiVisibility(1280);
        window.addFlags(Integer.MIN_VALUE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // From API 30, mode 3 (ALWAYS) lets the layout extend into cutouts on every edge; earlier
        // releases use 1 (SHORT_EDGES). Both sizes below are -1, MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= 30) {
            attributes.layoutInDisplayCutoutMode = 3;
        } else {
            attributes.layoutInDisplayCutoutMode = 1;
        }
        attributes.width = -1;
        attributes.height = -1;
        window.setAttributes(attributes);
    }
}
