/*
 * Builds the slide animations for a home tab view. Kind 0 slides the view up into place and any
 * other kind slides it down out of view.
 */
package app.feed2;

import app.dispatch.AnimationEndListener;
import functions.VoidCallback;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obrolix.main.views.MainHomeTabView;

public final class TabSlideAnimation implements VoidCallback {
    public final int kind;
    public final MainHomeTabView view;

    public TabSlideAnimation(MainHomeTabView mainHomeTabView, int i) {
        this.kind = i;
        this.view = mainHomeTabView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The distance is twice the view's height, read when invoke runs. Example: a
                // height of 60 px starts the view 120 px below and moves it to 0 over 150 ms. A
                // height of 0 gives no movement.
                Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) (this.view.getHeight() * 2), 0.0f);
                translateAnimation.setDuration(150);
                translateAnimation.setFillAfter(true);
                return translateAnimation;
            default:
                Animation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (this.view.getHeight() * 2));
                translateAnimation2.setDuration(150);
                // Not filled after, so the view snaps back once this ends. The attached
                // AnimationEndListener gets kind 2.
                translateAnimation2.setFillAfter(false);
                translateAnimation2.setAnimationListener(new AnimationEndListener(this.view, 2));
                return translateAnimation2;
        }
    }
}
